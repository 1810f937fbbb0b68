/*
 * Runs one HTTP request for TaskManager: prepare binds the request, handleRequest opens the
 * connection, uploads any body and reads the reply, handleResponse logs any message and returns
 * the status, and cleanup unbinds. The status starts at -1, so a connection that fails before a
 * reply keeps -1. Failures mark the request failed and record a message on the response instead of
 * throwing.
 */
package net.velvevo.gameplatform.engine.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.velvevo.gameplatform.data.cache.BitmapCache;
import net.velvevo.gameplatform.engine.io.core.IoResponse;
import net.velvevo.gameplatform.engine.io.core.Protocol;
import net.velvevo.gameplatform.util.Logger2;

/**
 * http://的请求。方法不是"GET"时POST任务的正文(Content-Type: application/json)。
 * 响应码2xx且不是WML页面时成功:图片响应解码为Bitmap并放入BitmapCache,其它为byte[]。
 */
public final class HttpProtocol extends Protocol {

	@Override
	public boolean start() {
		setState(STATE_NORMAL);
		return true;
	}

	@Override
	public boolean accepts(IoRequest context) {
		String url = context.getUrl();
		return url != null && url.toLowerCase().startsWith("http://");
	}

	@Override
	public void prepare(IoRequest context) {
		context.setHandler(this);
		context.setStatus(-1);
	}

	@Override
	public void cleanup(IoRequest context) {
		context.setHandler(null);
	}

	@Override
	public IoResponse handleRequest(IoRequest context) {
		IoResponse response = new IoResponse();
		response.setContext(context);
		Object con = null;
		try {
			con = HttpConnections.getInstance().open(context.getUrl(), true);
			HttpConnections.disableCaches(con, true);
			// Any method other than exactly "GET", including null, is sent as POST.
			boolean post = !"GET".equals(context.getMethod());
			HttpConnections.setMethod(con, post ? "POST" : "GET");
			if (post) {
				Object body = context.getData();
				HttpConnections.setHeader(con, "Content-Type", "application/json; charset=UTF-8");
				OutputStream out = HttpConnections.getOutputStream2(con);
				// A body that is null or not a byte array sends an empty POST body.
				if (body instanceof byte[]) {
					out.write((byte[]) body);
				}
				// Closing the output ends the body before the response code is read.
				out.close();
			}
			int code = HttpConnections.getResponseCode2(con);
			context.setStatus(code);
			ResponseInfo info = new ResponseInfo(HttpConnections.getHeader(con, "Content-Type"));
			// Example: 404 / 100 is 4, so it fails, while 204 passes the code check. Non-2xx and
			// WML replies both stop here without reading the body.
			if (code / 100 != 2 || !HttpConnections.isNotWml(info)) {
				context.setFailed(true);
				response.setTimeoutWithMessage(response.getTimeout(), "HTTP " + code + " " + info.getContentType());
				return response;
			}
			InputStream in = HttpConnections.getInputStream2(con);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads to end of stream in 4096-byte chunks, so the whole reply is held in memory.
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			byte[] reply = bytes.toByteArray();
			Object result = reply;
			// Only image content types are decoded; if decoding gives null the raw bytes stay the
			// result.
			if (info.getContentType() != null && info.getContentType().startsWith("image/")) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(reply, 0, reply.length);
				if (bitmap != null) {
					// Cached under the request URL, so later lookups by that URL find the bitmap.
					BitmapCache.getInstance().put(context.getUrl(), bitmap);
					result = bitmap;
				}
			}
			context.setData(result);
		} catch (Exception e) {
			context.setFailed(true);
			response.setTimeoutWithMessage(response.getTimeout(), String.valueOf(e));
		} finally {
			// con stays null when opening threw, so the release runs only for an opened
			// connection.
			if (con != null) {
				HttpConnections.disconnect2(con);
			}
		}
		return response;
	}

	@Override
	public int handleResponse(IoResponse response) {
		IoRequest context = response.getContext();
		if (response.getMessage() != null) {
			Logger2.logWarn(2, context.getUrl() + " : " + response.getMessage());
		}
		// Still -1 when no response code was read after prepare.
		return context.getStatus();
	}
}
