/*
 * Holds two text views, each null until a caller sets it.
 */
package com.cylafen.holder;

import android.widget.TextView;

public class ViewHolder {
	public TextView tvLangFrom;
	public TextView tvLangTo;
}
