/*
 * Sends a form by HTTP POST and returns the reply text, closing the connection whether or not the
 * call succeeds.
 */
package com.alnetix.game.account.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {

	/**
	 * Posts params as an application/x-www-form-urlencoded UTF-8 form and returns the reply body
	 * read as UTF-8. An HTTP error status throws.
	 */
	public static String sendHttpPostRequest(String url, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// The '&' goes before every pair except the first, e.g. entries a→"1" and b→"x y" give
			// a=1&b=x+y, in the map's iteration order.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
			// A null key or value makes URLEncoder.encode throw NullPointerException, so no
			// request is sent.
			form.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The fixed length is the byte count of the UTF-8 body, not its character count, so
			// the Content-Length stays correct for multibyte text.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// getInputStream throws IOException on a 4xx or 5xx status, so an error reply's body
			// is never returned.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			// disconnect runs even when the write or the read throws.
			conn.disconnect();
		}
	}
}
