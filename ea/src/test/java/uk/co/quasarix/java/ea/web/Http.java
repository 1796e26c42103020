/*
 * Sends GET and form POST requests to the application on localhost:8080 and keeps each answer's
 * status, content type and body for tests to assert on. Every request first passes through
 * waitForStore, which polls the store's ping endpoint and sets a static flag shared by all tests,
 * so once it succeeds later requests skip the wait. json(n) pulls JSON out of the pre elements of
 * the returned HTML.
 */
package uk.co.quasarix.java.ea.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Requests to the web application that the build started at localhost:8080, once the triple
 * store it queries, at localhost:3030, answers.
 */
public class Http {

	public final int status;
	public final String body;
	public final String contentType;

	private static boolean storeUp;

	private Http(HttpURLConnection connection) throws IOException {
		status = connection.getResponseCode();
		contentType = connection.getContentType();
		// Statuses of 400 and above are read from the error stream, which may be null and then
		// leaves the body empty.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		String text = "";
		if (in != null) {
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			text = scanner.hasNext() ? scanner.next() : "";
			in.close();
		}
		body = text;
	}

	/**
	 * The JSON that a view shows in its n-th pre element.
	 */
	public JsonObject json(int n) {
		// Index 0 holds the text before the first pre, so element n sits at index n + 1, and its
		// text up to the closing tag is parsed as is, without decoding HTML entities.
		String[] parts = body.split("<pre>");
		return JsonParser.parseString(parts[n + 1].substring(0, parts[n + 1].indexOf("</pre>"))).getAsJsonObject();
	}

	public static Http get(String path) throws Exception {
		return new Http(open(path));
	}

	public static Http post(String path, String form) throws Exception {
		HttpURLConnection connection = open(path);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes(StandardCharsets.UTF_8));
		out.close();
		return new Http(connection);
	}

	private static HttpURLConnection open(String path) throws Exception {
		waitForStore();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080" + path).openConnection();
		connection.setRequestProperty("Accept", "text/html,application/json;q=0.9,*/*;q=0.8");
		return connection;
	}

	private static synchronized void waitForStore() throws Exception {
		for (int i = 0; !storeUp; i++) {
			try {
				storeUp = ((HttpURLConnection) new URL("http://localhost:3030/$/ping").openConnection()).getResponseCode() == 200;
			} catch (IOException e) {
				// Connection failures are retried every 500 ms until the loop count reaches 120,
				// and the last failure is then rethrown.
				if (i == 120) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}
}
