/*
 * Serves only the two paths the app calls, on loopback. Its content is built from the query, with
 * tl:q as the translation and one noun row for each word, instead of real translations. Audio
 * comes back as an 8-bit, 8 kHz mono WAV.
 */
package com.cylafen.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the online translation service, which can't be had here: an HTTP server on loopback, on
 * a free port. translate_a/single answers in the array form from q, sl and tl (a translation, a
 * dictionary row a word of q, a definition); translate_tts answers a silent WAV of 0.1 s a character
 * of q.
 */
public class TranslateServer {

	private final HttpServer server;

	public TranslateServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/translate_a/single", exchange -> {
			Map<String, String> p = query(exchange);
			String q = p.get("q"), tl = p.get("tl");
			JSONArray dict = new JSONArray();
			for (String w : q.split("\\s+"))
				dict.put(new JSONArray().put("noun").put(new JSONArray().put(tl + ":" + w)));
			JSONArray meaning = new JSONArray().put(new JSONArray().put("what " + q + " means in " + p.get("sl")));
			JSONArray answer = new JSONArray().put(new JSONArray().put(new JSONArray().put(tl + ":" + q).put(q)))
					.put(dict).put(p.get("sl"));
			for (int i = 3; i < 12; i++)
				answer.put(JSONObject.NULL);
			answer.put(new JSONArray().put(new JSONArray().put("noun").put(meaning)));
			send(exchange, answer.toString().getBytes("UTF-8"));
		});
		server.createContext("/translate_tts", exchange -> {
			int samples = 800 * query(exchange).get("q").length();
			ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
			wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
					.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
					.put("data".getBytes()).putInt(samples);
			while (wav.hasRemaining())
				wav.put((byte) 0x80);
			send(exchange, wav.array());
		});
		server.start();
	}

	public String url() {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		return params;
	}

	private static void send(HttpExchange exchange, byte[] body) throws java.io.IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
