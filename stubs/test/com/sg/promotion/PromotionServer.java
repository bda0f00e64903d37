package com.sg.promotion;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the promotion server behind /WebTest/AddUserInfo. It takes gameName, channelId,
 * phone and name as a form; answers 356 for a phone that is not 11 digits, 357 for a phone
 * already sent for that game, else stores and prints the entry and answers 200.
 * Run: java stubs/test/com/sg/promotion/PromotionServer.java PORT
 */
public class PromotionServer {
	private final Map<String, Set<String>> phonesByGame = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		PromotionServer promotion = new PromotionServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Reached through an HTTP proxy setting, the request line carries the whole URL.
		server.createContext("/WebTest/AddUserInfo", promotion::handle);
		server.start();
		return server;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		String phone = form.getOrDefault("phone", "");
		int status = 200;
		if (!phone.matches("\\d{11}")) {
			status = 356;
		} else if (!phonesByGame.computeIfAbsent(form.get("gameName"), game -> new HashSet<>()).add(phone)) {
			status = 357;
		} else {
			System.out.println("promotion entry: " + form);
		}
		byte[] body = (status == 200 ? "ok" : String.valueOf(status)).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port);
		System.out.println("promotion server on 127.0.0.1:" + port);
	}
}
