package com.cylafen.model;

import java.util.ArrayList;
import java.util.List;

public class TranslateResult {
	public String trans = "";
	/** One HTML line a part of speech: its name and its terms. */
	public List<String> dict = new ArrayList<String>();
	public String definitions = "";

	public String dictToString() {
		return String.join("<br/>", dict);
	}
}
