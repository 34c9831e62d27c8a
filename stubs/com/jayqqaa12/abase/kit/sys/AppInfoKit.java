package com.jayqqaa12.abase.kit.sys;

import com.jayqqaa12.abase.core.Abase;

/**
 * Stand-in for the abase helper library: facts about this app.
 */
public class AppInfoKit {

	public static String getMyApkPackname() {
		return Abase.getContext().getPackageName();
	}
}
