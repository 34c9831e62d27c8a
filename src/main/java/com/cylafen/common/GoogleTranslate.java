package com.cylafen.common;

import com.cylafen.model.TranslateResult;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class GoogleTranslate {

	/** The translation host, for translations and pronunciations. */
	public static String host = "https://translate.google.com";

	/**
	 * The array JSON answer of translate_a/single for text: sentences (dt=t), dictionary (dt=bd) and
	 * definitions (dt=md); proxy may be null.
	 */
	public String translate(String text, String from, String to, Proxy proxy) throws Exception {
		URL url = new URL(host + "/translate_a/single?client=gtx&dt=t&dt=bd&dt=md&sl=" + from + "&tl=" + to
				+ "&q=" + URLEncoder.encode(text, "UTF-8"));
		URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		}
	}

	/**
	 * Reads the answer: [0] the sentences [translation, source, ...], [1] the dictionary
	 * [part of speech, [terms], ...], [12] the definitions [part of speech, [[definition, ...]]].
	 * Throws on what is not such an array.
	 */
	public static TranslateResult convertJsonStringToTranslateResultV3(String json) throws Exception {
		JSONArray answer = new JSONArray(json);
		TranslateResult result = new TranslateResult();
		JSONArray sentences = answer.optJSONArray(0);
		for (int i = 0; sentences != null && i < sentences.length(); i++)
			if (!sentences.getJSONArray(i).isNull(0))
				result.trans += sentences.getJSONArray(i).getString(0);

		JSONArray dict = answer.optJSONArray(1);
		for (int i = 0; dict != null && i < dict.length(); i++) {
			JSONArray entry = dict.getJSONArray(i);
			JSONArray terms = entry.getJSONArray(1);
			StringBuilder line = new StringBuilder("<b>" + entry.getString(0) + "</b>: ");
			for (int j = 0; j < terms.length(); j++)
				line.append(j > 0 ? ", " : "").append(terms.getString(j));
			result.dict.add(line.toString());
		}

		JSONArray definitions = answer.optJSONArray(12);
		StringBuilder html = new StringBuilder();
		for (int i = 0; definitions != null && i < definitions.length(); i++) {
			JSONArray group = definitions.getJSONArray(i);
			html.append("<b>").append(group.getString(0)).append("</b><br/>");
			JSONArray meanings = group.getJSONArray(1);
			for (int j = 0; j < meanings.length(); j++)
				html.append(j + 1).append(". ").append(meanings.getJSONArray(j).getString(0)).append("<br/>");
		}
		result.definitions = html.toString();
		return result;
	}
}
