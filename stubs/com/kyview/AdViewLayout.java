package com.kyview;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's layout: an empty view that shows no ads.
 */
public class AdViewLayout extends View {

	public AdViewLayout(Activity activity, String key) {
		super(activity);
	}
}
