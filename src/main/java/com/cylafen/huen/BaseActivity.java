/*
 * Shared base for the app's activities. It draws the two flag buttons according to CURRENT_LANG
 * and keeps the online-translate checkbox in step with a stored boolean. It reads the configured
 * language from the default SharedPreferences and adds an ad view to the layout. Subclasses set
 * CURRENT_LANG before calling initFlag.
 */
package com.cylafen.huen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.betterdict.activies.TransBaseActivity;
import com.google.android.gms.ads.AdView;
import com.jayqqaa12.abase.kit.ConfigKit;
import com.jayqqaa12.abase.kit.sys.AppInfoKit;
import com.kyview.AdViewLayout;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class BaseActivity extends TransBaseActivity {
	static String ADMOB_KEY = "YOUR_ADMOB_AD_UNIT_ID";
	
	@ViewById(R.id.button_swap)
	ImageButton btnSwap;
	@ViewById(R.id.from)
	ImageButton btnFrom;
	@ViewById(R.id.to)
	ImageButton btnTo;
	@ViewById(R.id.cbGoogle)
	CheckBox cbGoogle;
	@Bean
	Languages languages;

	/**
	 * Null until a subclass assigns it, so initFlag throws if it runs first.
	 */
	public String CURRENT_LANG;

	protected AdView adView;
	

	public void initFlag() {

		// When CURRENT_LANG equals lang_from, btnFrom shows flag_from and btnTo shows flag_to; any
		// other value swaps the two images.
		if (CURRENT_LANG.equals(languages.lang_from)) {
			btnFrom.setImageResource(R.drawable.flag_from);
			btnTo.setImageResource(R.drawable.flag_to);
		}

		else {
			btnFrom.setImageResource(R.drawable.flag_to);
			btnTo.setImageResource(R.drawable.flag_from);
		}

	}

	public void initCheckBoxGoogle() {

		// Defaults to true when nothing has been stored yet, so online translation starts switched
		// on.
		isAutoOnlineTranslate = ConfigKit.getBoolean(K_AUTO_ONLINE_TRANSLATE,
				true);
		cbGoogle.setChecked(isAutoOnlineTranslate);

	}

	@CheckedChange(R.id.cbGoogle)
	void cbGoogleCheckedChanged(boolean isChecked) {
		// Updates the in-memory flag and the stored value together, so a later read through
		// initCheckBoxGoogle matches the checkbox.
		isAutoOnlineTranslate = isChecked;
		ConfigKit.putBoolean(K_AUTO_ONLINE_TRANSLATE, isChecked);
	}

	protected String getConfigLang() {
		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Falls back to lang_from when "CONFIG_LANG" has never been written.
		return share.getString("CONFIG_LANG", languages.lang_from);
	}


	public void initAdLayout() {

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		// The ad view is keyed by this app's own package name and attached to the R.id.adLayout
		// container.
		AdViewLayout adViewLayout = new AdViewLayout(this, AppInfoKit.getMyApkPackname());			
		adLayout.addView(adViewLayout);
		adLayout.invalidate();


	}

}
