/*
 * Shared base for the app's fragments. Each fragment uses the Italian model parser. CURRENT_LANG
 * is seeded with lang_from once beans are injected. initWordService rebuilds wordService on the
 * word table that matches the configured language.
 */
package com.cylafen.huen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.betterdict.activies.TransBaseFragment;
import com.betterdict.utils.DBHelper;
import com.cylafen.model.IModelParser;
import com.cylafen.model.WordService;
import com.lstudio.common.DictConstants;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BaseFragment extends TransBaseFragment {

	@Bean
	Languages languages;

	public IModelParser modelParser;

	public BaseFragment() {
		modelParser = new ItalianModelParser();
	}

	@AfterInject
	void afterInjects() {
		// Runs after the languages bean is injected, which is the first point where lang_from can
		// be read.
		CURRENT_LANG=languages.lang_from;
	}

	public void initWordService() {

		CURRENT_LANG = getConfigLang();
		// lang_from selects WORD_TABLE_NAME; any other stored value selects WORD_TABLE_NAME_2.
		if (CURRENT_LANG.equals(languages.lang_from)) {
			wordService = new WordService(getActivity(), DictConstants.WORD_TABLE_NAME, initDbHelper(), modelParser);
		} else {
			wordService = new WordService(getActivity(), DictConstants.WORD_TABLE_NAME_2, initDbHelper(), modelParser);
		}

	}

	/**
	 * Builds a new helper on every call, so each caller gets its own instance.
	 */
	public DBHelper initDbHelper() {
		return new DBHelper(getActivity(), "huen.sqlite", 3,
				DictConstants.APP_PATH, DictConstants.SDCARD_PATH, DictConstants.ASSETS_NAME);
	}

	public String getConfigLang() {
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(getActivity());
		return share.getString("CONFIG_LANG", languages.lang_from);
	}
}
