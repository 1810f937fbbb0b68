/*
 * Sends a blocking HTTP GET to the configured fee server and returns the body text. It returns
 * null for any status other than 200.
 */
package com.branovex.webfee.common;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.alnetix.frame.config.AppConfig;

/**
 * 简单的封装HTTP请求
 */
public final class HttpUtil {

	/**
	 * 发送HTTP GET请求
	 * @param url
	 * @return 如果请求成功，返回响应信息，否则返回null
	 * @throws Exception
	 */
	public static String httpGet(String url) throws Exception {
		HttpClient httpclient = new DefaultHttpClient();
		// Connection and read timeouts are 15 s each. A slow server ends in an exception, not a
		// hang.
		httpclient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000);  
		httpclient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
       
		// the server is the setting webfeeServer (properties/appConfig.properties), whatever host the url names
		HttpGet httpget = new HttpGet(url.replaceFirst("^http://[^/]+", AppConfig.getInstance().getConfig("webfeeServer")));
		try {
			HttpResponse response = httpclient.execute(httpget);
			// For any status other than 200 the method returns null. The callers in this package
			// then build a JSONObject from null, which throws and leads to their network-error
			// branch.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
			return null;
		} finally {
			// Runs even when execute throws, so the client's connections are released on every
			// path.
			httpclient.getConnectionManager().shutdown();
		}
	}
	
}
