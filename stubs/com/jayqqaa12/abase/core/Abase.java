package com.jayqqaa12.abase.core;

import android.content.Context;

/**
 * Stand-in for the abase helper library, which no registry serves: keeps the context that its kits use.
 */
public class Abase {

	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}
}
