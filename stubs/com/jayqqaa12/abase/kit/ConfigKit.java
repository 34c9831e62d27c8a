package com.jayqqaa12.abase.kit;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jayqqaa12.abase.core.Abase;

/**
 * Stand-in for the abase helper library: settings in the default SharedPreferences of Abase's context.
 */
public class ConfigKit {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Abase.getContext());
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}
}
