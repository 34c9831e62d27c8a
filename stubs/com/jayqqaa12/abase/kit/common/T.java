package com.jayqqaa12.abase.kit.common;

import android.widget.Toast;

import com.jayqqaa12.abase.core.Abase;

/**
 * Stand-in for the abase helper library: short toasts on Abase's context.
 */
public class T {

	public static void ShortToast(int resId) {
		Toast.makeText(Abase.getContext(), resId, Toast.LENGTH_SHORT).show();
	}
}
