package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's view: an empty view that shows no ads.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
