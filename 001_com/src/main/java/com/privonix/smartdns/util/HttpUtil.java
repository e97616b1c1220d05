package com.privonix.smartdns.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the HTTP DNS channel.
 */
public class HttpUtil {
	private static final int TIMEOUT_MS = 5000;

	/** GETs url?params; the body of a 200 answer, or null on a timeout, another status or any failure. */
	public static String request(String url, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params == null || params.isEmpty() ? url : url + "?" + params).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				return out.toString("UTF-8");
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
