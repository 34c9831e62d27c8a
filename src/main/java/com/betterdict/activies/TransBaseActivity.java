package com.betterdict.activies;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.jayqqaa12.abase.core.Abase;

public class TransBaseActivity extends Activity {

	public static final String K_AUTO_ONLINE_TRANSLATE = "AUTO_ONLINE_TRANSLATE";

	public boolean isAutoOnlineTranslate;

	/**
	 * Abase's kits read this context before any fragment sets it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Abase.setContext(this);
	}

	/**
	 * The generated activities implement AndroidAnnotations' HasViews, whose findViewById returns a
	 * View; Activity's own is generic since API 26.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Stores the direction where getConfigLang reads it.
	 */
	public void saveLangToConfig(String lang) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("CONFIG_LANG", lang).apply();
	}
}
