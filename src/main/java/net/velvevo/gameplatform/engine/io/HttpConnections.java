/*
 * Wraps HttpURLConnection behind static helpers that take the connection as a plain Object and
 * cast it. Callers get a connection from the singleton's open, configure it with setMethod,
 * setHeader and disableCaches, then read the response code, headers and streams, and finally call
 * disconnect2. In gateway mode, open sends the request to a fixed gateway address and carries the
 * original host in an X-Online-Host header; otherwise it connects directly. Connections made by
 * openConnection2 get 60-second connect and read timeouts. isNotWml sorts responses by their
 * Content-Type.
 */
package net.velvevo.gameplatform.engine.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * HttpURLConnection的工具类。
 */
public final class HttpConnections {
	
	/**
	 * Creates the instance on first use; the method is synchronized so two threads calling at once
	 * cannot each build one.
	 */
	public static final synchronized HttpConnections getInstance() {
		if (instance == null) {
			instance = new HttpConnections();
		}
		return instance;
	}
	
	/**
	 * 这种响应是否非WML响应。
	 */
	public static boolean isNotWml(ResponseInfo param) {
		// A null response returns false. A missing Content-Type, or one without "wml", returns
		// true: "text/html" gives true and "text/vnd.wap.wml" gives false. The match is
		// case-sensitive.
		if (param != null) {
			// 没有Content-Type时认为是http连接
			String type = param.getContentType();
			if (type == null) {
				return true;
			}
			// Content_Type中不包含wml字眼时认为是http连接
			if (type.indexOf("wml") == -1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 设置header。
	 */
	public static void setHeader(Object con, String key, String val) {
		((HttpURLConnection)con).setRequestProperty(key, val);
	}
	
	/**
	 * 设置请求方法。
	 */
	public static void setMethod(Object con, String period) throws ProtocolException {
		HttpURLConnection c = (HttpURLConnection)con;
		// Only the exact string "POST" selects POST and enables output, which a body written
		// through getOutputStream2 needs; any other value, including null or "post", gives GET.
		if ("POST".equals(period)) {
			c.setDoOutput(true);
			c.setRequestMethod("POST");
		} else {
			c.setRequestMethod("GET");
		}
	}
	
	/**
	 * 禁用缓存。
	 */
	public static void disableCaches(Object con, boolean flag) {
		((HttpURLConnection) con).setUseCaches(false);
	}
	
	/**
	 * 获得响应内容。
	 */
	public static InputStream getInputStream2(Object con) throws IOException {
		return ((HttpURLConnection)con).getInputStream();
	}
	
	/**
	 * 获得请求输出流。
	 */
	public static OutputStream getOutputStream2(Object con) throws IOException {
		return ((HttpURLConnection)con).getOutputStream();
	}
	
	/**
	 * 获得头信息。
	 */
	public static String getHeader(Object con, String key) {
		return ((HttpURLConnection)con).getHeaderField(key);
	}
	
	/**
	 * 获得响应代码。
	 */
	public static int getResponseCode2(Object connection) throws IOException {
		return ((HttpURLConnection)connection).getResponseCode();
	}
	
	/**
	 * 关闭连接。
	 */
	public static void disconnect2(Object connection) {
		((HttpURLConnection)connection).disconnect();
	}
	
	/**
	 * 开始请求。
	 */
	public final Object open(String url, boolean isNew) throws IOException {
		HttpURLConnection connection = null;
		switch (proxyMode) {
		case PROXY_PRE: {
			String proxyHost = null;
			if (url.toUpperCase().startsWith("HTTP") 
					|| url.toUpperCase().startsWith("FILE")) {
				int index = url.indexOf('/', url.indexOf("://") + 3);
				if(index <= 0) {
					index = url.length();
				}
				proxyHost = url.substring(0, index);
			}
			
			String replaceHost = null;
			int index = proxyHost.indexOf("://");
			if (index != -1) {
				replaceHost = proxyHost.substring(index + 3);
				String uri = url.substring("http://".length() + replaceHost.length());
				if(uri != null) {
					// 通过网关代理访问，原主机放入X-Online-Host头
					connection = openConnection2("http://10.0.0.172" + uri);
					HttpConnections.setHeader(connection, "X-Online-Host", replaceHost);
				}
			}
			break;
		}
		default:
			// Direct connection to the given URL with no header changes.
			connection = openConnection2(url);
			break;
		}
		return connection;
	}
	
	/**
	 * 开始请求。
	 */
	private static HttpURLConnection openConnection2(String url) throws IOException {
		HttpURLConnection h = (HttpURLConnection)new URL(url).openConnection();
		// Both timeouts are in milliseconds, so 60000 is one minute for connecting and one for
		// each read.
		h.setConnectTimeout(60000);
		h.setReadTimeout(60000);
		h.setDoInput(true);
		return h;
	}

	private static final int PROXY_PRE = 1;
	
	private HttpConnections() {}

	private static HttpConnections instance = null;

	/**
	 * Starts at 0, which makes open take the direct branch; only the value PROXY_PRE selects the
	 * gateway branch.
	 */
	private static int proxyMode = 0;
}
