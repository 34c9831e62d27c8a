package com.cylafen.huen;

import org.junit.Test;

/**
 * The start (README): launches the app under Robolectric and prints what the favourites screen shows.
 */
public class Start extends AppHost {

	@Test
	public void start() {
		String lang = activity.CURRENT_LANG;
		System.out.println("Favourites, " + lang + " -> " + activity.languages.otherLang(lang));
		System.out.println("[" + (activity.cbGoogle.isChecked() ? "x" : " ") + "] " + activity.cbGoogle.getText());
		for (String row : rows())
			System.out.println("  " + row);
	}
}
