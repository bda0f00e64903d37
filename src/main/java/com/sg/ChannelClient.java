/*
 * Sends a form by POST on a new thread and reports the outcome to a Request's callbacks on that
 * same thread. An IOException anywhere in connecting, writing or reading becomes
 * fail(UNAVAILABLE), a status other than 200 becomes fail(status), and a 200 passes the UTF-8 body
 * to success.
 */
package com.sg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a form to a server on its own thread and reports the answer: HTTP 200 to success with the
 * body, any other status to fail, and no answer at all to fail(354), server unavailable.
 */
public class ChannelClient {
	/**
	 * Given to fail in place of a status whenever an IOException ends the exchange.
	 */
	private static final int UNAVAILABLE = 354;

	public abstract static class Request {
		final String params;

		public Request(String params) {
			this.params = params;
		}

		public abstract void success(String text) throws Exception;

		public abstract void fail(int rst);
	}

	/**
	 * Returns at once, and the callbacks run later on the new thread. timeout is in milliseconds
	 * and bounds the connect and each read separately.
	 */
	public static void sendRequest(final Request request, final String url, final int timeout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status;
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(timeout);
					connection.setReadTimeout(timeout);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(request.params.getBytes(StandardCharsets.UTF_8));
					}
					// getResponseCode throws IOException when the server never answers, which
					// lands in the catch below.
					status = connection.getResponseCode();
					if (status == HttpURLConnection.HTTP_OK) {
						// The body is read only for 200; for other statuses it stays null and goes
						// unused.
						body = read(connection.getInputStream());
					}
					connection.disconnect();
				} catch (IOException e) {
					// This covers a refused connection, a timeout, and a failed write or read,
					// including one while reading the 200 body.
					request.fail(UNAVAILABLE);
					return;
				}
				if (status != HttpURLConnection.HTTP_OK) {
					request.fail(status);
					return;
				}
				try {
					request.success(body);
				} catch (Exception e) {
					// An exception from success is only printed, so fail is never called after
					// success.
					e.printStackTrace();
				}
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// read returns -1 at end of stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
