/*
 * Shows one favourite word and an online translation panel beneath it. initViews fills the two
 * text views from the "word" argument, inflates the panel under ID_GOOGLE_CONTROL, and may start
 * search. search shows the panel's spinner on the UI thread and runs doGoogleTranslate in the
 * background. That method hands its raw result back to onFinishGoogleTranslate on the UI thread,
 * which parses it and fills the panel. The sound buttons build a URL and play it with SpeechTask,
 * and soundMessageHandler hides the spinner when a download ends. onResume and onPause switch the
 * host FavActivity's header.
 */
package com.cylafen.huen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.betterdict.activies.TransBaseFragment;
import com.betterdict.event.HeaderChangedEvent;
import com.cylafen.common.GoogleTranslate;
import com.cylafen.holder.TranslatePanelViewHolder;
import com.cylafen.model.TranslateResult;
import com.cylafen.model.WordModel;
import com.jayqqaa12.abase.core.Abase;
import com.jayqqaa12.abase.kit.ConfigKit;
import com.jayqqaa12.abase.kit.common.T;
import com.squareup.otto.Produce;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.fragment_detail)
public class DetailFragment extends BaseFragment {

	/**
	 * Filled from the "word" entry that FavFragment puts in the bundle; initViews dereferences it,
	 * so the entry must be present.
	 */
	@FragmentArg("word")
	WordModel word; // passed from fav fragment;
	/**
	 * When non-empty, it only makes initViews run search, and search still translates
	 * word.langFrom.
	 */
	@FragmentArg("ONLINE_SEARCH_WORD")
	String onlineSearchWord;

	@ViewById(R.id.btnSound)
	ImageButton btnSound;
	@ViewById(R.id.btnFav)
	ImageButton btnFav;
	@ViewById(R.id.tvLangFrom)
	TextView tvLangFrom;
	@ViewById(R.id.tvLangTo)
	TextView tvLangTo;
	@ViewById(R.id.progressSound)
	ProgressBar progressSound;
	@ViewById(R.id.btnFavCB)
	CheckBox cbFav;
	@ViewById(R.id.btnCopy)
	ImageButton btnCopy;
	@ViewById(R.id.btnBack)
	ImageButton btnBack;
	@ViewById(R.id.layoutOnlineTranslate)
	LinearLayout layoutOnlineTranslate;

	/**
	 * Value carried by the produced HeaderChangedEvent; in FavActivity, 0 shows the detail layout
	 * and 1 shows the header.
	 */
	int event_arg = 0;

	CompoundButton.OnCheckedChangeListener cbFavCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Toggles on every check change regardless of isChecked; the toast follows the result,
			// where true means the word was added.
			boolean result = addAndRemoveFav(word.id);
			if (result)
				T.ShortToast(R.string.success_add_to_fav);
			else
				T.ShortToast(R.string.success_remove_from_fav);

		}
	};

	@AfterViews
	public void initViews() {
		Abase.setContext(getActivity());
		progressSound.setVisibility(View.GONE);
		initSoundMessageHandler();
		// Re-read here so the panel follows the checkbox setting last stored by the activity.
		isAutoOnlineTranslate = ConfigKit.getBoolean(K_AUTO_ONLINE_TRANSLATE, true);
		// Chooses the word table from the configured language before the favourite listener can
		// use wordService.
		initWordService();
		cbFav.setOnCheckedChangeListener(cbFavCheckedChangedListener);
		tvLangFrom.setText(word.langFrom);
		tvLangTo.setText(Html.fromHtml(word.langTo));
		// Must come before search, because onPrepareGoogleTranslate and onFinishGoogleTranslate
		// look up the panel by ID_GOOGLE_CONTROL.
		addOnlineTranslatePanel();

		if (isAutoOnlineTranslate)
			search();

		// If both conditions hold, search runs twice, and the second call cancels the first
		// background task through cancelAll.
		if (!TextUtils.isEmpty(onlineSearchWord))
			search();

	}

	@Click(R.id.btnCopy)
	void btnCopyClick() {

		ClipboardManager clipboardManager = (ClipboardManager) this
				.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the translation text exactly as it is displayed.
		clipboardManager.setText(tvLangTo.getText());
		T.ShortToast(R.string.copied_to_clipboard);
	}

	/**
	 * Otto calls this producer when a subscriber registers, handing it the current event_arg.
	 */
	@Produce
	public HeaderChangedEvent changeHeaderEvent() {

		return new HeaderChangedEvent(event_arg);
	}

	/**
	 * The host must be a FavActivity or this cast throws ClassCastException.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Reset to 0 so any event produced while this fragment is showing asks for the detail
		// layout.
		event_arg = 0;
		((FavActivity) getActivity()).toggleDetailLayout(true);

	}

	private View.OnClickListener btnSoundOnlineClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads the tvContent sibling inside the same RelativeLayout, so the button must be a
			// direct child of that layout.
			RelativeLayout parentControl = (RelativeLayout) v.getParent();
			TextView tvContent = (TextView) parentControl
					.findViewById(R.id.tvContent);
			String text = tvContent.getText().toString();
			if (!TextUtils.isEmpty(text))

				try {
					// Plays the translated text in the language opposite the configured one; a
					// failure here is logged and the spinner stays hidden.
					String url = parseURL(text, languages.otherLang(getConfigLang()));

					progressSound.setVisibility(View.VISIBLE);
					speechTask = new SpeechTask();
					speechTask.execute(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	};

	private void search() {

		// Cancels any running "search_google" task with interruption before a new one starts, so
		// an older result is not displayed.
		BackgroundExecutor.cancelAll("search_google", true);
		onPrepareGoogleTranslate();
		doGoogleTranslate(word.langFrom);

	}

	private void addOnlineTranslatePanel() {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.dict_result_view, null);
		TranslatePanelViewHolder holder = new TranslatePanelViewHolder();

		holder.tvTranslateSource = (TextView) v
				.findViewById(R.id.tvTranslateSource);
		holder.tvContent = (TextView) v.findViewById(R.id.tvContent);
		holder.tvTranslateSource.setText(getString(R.string.google_translate));

		holder.layoutTitle = (RelativeLayout) v.findViewById(R.id.layoutTitle);
		holder.tvLabelDictionary = (TextView) v
				.findViewById(R.id.label_dictionary);
		holder.tvDefinitions = (TextView) v.findViewById(R.id.tvDefinitions);

		holder.btnSoundOnline = (ImageButton) v.findViewById(R.id.btnSoundOnline);
		holder.btnSoundOnline.setOnClickListener(btnSoundOnlineClickListener);
		holder.layoutContent = (LinearLayout) v
				.findViewById(R.id.layoutContent);
		// Hidden until onFinishGoogleTranslate receives a non-empty translation.
		holder.layoutContent.setVisibility(View.GONE);

		holder.btnFaSearch = (ImageButton) v.findViewById(R.id.btnFaSearch);
		holder.btnFaSearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						search();
					}
				});

		v.setTag(holder);
		// Later lookups in onPrepareGoogleTranslate and onFinishGoogleTranslate find the panel
		// through this id.
		v.setId(ID_GOOGLE_CONTROL);
		layoutOnlineTranslate.addView(v);

	}

	private void initSoundMessageHandler() {
		soundMessageHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Compared with equals on msg.obj, so a message without an obj throws; any other
				// value is ignored.
				if (msg.obj.equals(SOUND_DOWNLOAD_COMPLETE)) {
					progressSound.setVisibility(View.GONE);

				} else if (msg.obj.equals(SOUND_DOWNLOAD_ERROR)) {
					progressSound.setVisibility(View.GONE);
					Toast.makeText(
							getActivity(),
							getString(R.string.play_sound_error),
							Toast.LENGTH_SHORT).show();
				}
			}

		};
	}

	@Click(R.id.btnFav)
	void btnFavClicked() {
		Log.v("T", "id:" + word.id);
		boolean result = addAndRemoveFav(word.id);
		if (result)
			T.ShortToast(R.string.success_add_to_fav);
		else
			T.ShortToast(R.string.success_remove_from_fav);

	}

	@Click(R.id.btnSound)
	void btnSoundClicked() {
		if (!TextUtils.isEmpty(word.langFrom))
			try {
				// The source word is spoken in the configured language and the target text in the
				// other one.
				String url = parseURL(word.langFrom, getConfigLang());

				progressSound.setVisibility(View.VISIBLE);
				new SpeechTask().execute(url);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	@Click(R.id.btnSoundTo)
	void btnSoundToClicked() {
		if (word!=null && !TextUtils.isEmpty(word.langTo))
			try {
				String url = parseURL(word.langTo, languages.otherLang(getConfigLang()));

				progressSound.setVisibility(View.VISIBLE);
				new SpeechTask().execute(url);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	@UiThread
	protected void onFinishGoogleTranslate(String result) {
		// Every view is found inside the panel tagged ID_GOOGLE_CONTROL, so this fails if
		// addOnlineTranslatePanel has not run.
		ProgressBar pb = (ProgressBar) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.progressNet);
		toggleProgressBar(pb, View.GONE);

		TextView tvContent = (TextView) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.tvContent);
		TextView tvLabelDictionary = (TextView) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.label_dictionary);
		TextView tvDictionary = (TextView) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.tvDictionary);
		LinearLayout layoutContent = (LinearLayout) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.layoutContent);
		TextView tvDefinitions = (TextView) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.tvDefinitions);
		
		 TextView tvLabelDefinitions=(TextView) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.label_definitions);

		try {
			// An empty or unparseable result throws here; the catch below then leaves the panel as
			// it was, with the spinner already hidden.
			TranslateResult translateResult = GoogleTranslate.convertJsonStringToTranslateResultV3(result);
			if (!TextUtils.isEmpty(translateResult.trans)) {
				layoutContent.setVisibility(View.VISIBLE);
				tvContent.setText(Html.fromHtml(translateResult.trans));

				// Each optional section is hidden when it is empty, so values from a previous
				// search do not stay on screen.
				if (!TextUtils.isEmpty(translateResult.dictToString())) {
					tvDictionary.setText(Html.fromHtml(translateResult
							.dictToString()));

					tvLabelDictionary.setVisibility(View.VISIBLE);
					tvDictionary.setVisibility(View.VISIBLE);

				} else {
					tvLabelDictionary.setVisibility(View.GONE);
					tvDictionary.setVisibility(View.GONE);

				}
				
				if (!TextUtils.isEmpty(translateResult.definitions)) {
					tvDefinitions.setText(Html.fromHtml(translateResult.definitions));
					tvDefinitions.setVisibility(View.VISIBLE);
					tvLabelDefinitions.setVisibility(View.VISIBLE);
				} else{
					tvDefinitions.setVisibility(View.GONE);
					tvLabelDefinitions.setVisibility(View.GONE);
				}

			} else {
				 layoutContent.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}

	}

	@UiThread
	protected void onPrepareGoogleTranslate() {
		ProgressBar pb = (ProgressBar) layoutOnlineTranslate.findViewById(
				ID_GOOGLE_CONTROL).findViewById(R.id.progressNet);
		toggleProgressBar(pb, View.VISIBLE);

	}

	/**
	 * Runs on BackgroundExecutor under the id that search passes to cancelAll.
	 */
	@Background(id = "search_google")
	protected void doGoogleTranslate(String text) {
		// Stays empty when translation fails but is still passed on, so the spinner is always
		// hidden.
		String result = "";

		try {
			GoogleTranslate translator = new GoogleTranslate();

			// Translates from CURRENT_LANG, as set by initWordService, into the other language.
			result = translator
					.translate(text, CURRENT_LANG,
							languages.otherLang(CURRENT_LANG), null);
		} catch (Exception e) {
		}

		onFinishGoogleTranslate(result);

	}

    /**
     * Restores the list header before the fragment pauses, for example when Back pops it.
     */
    @Override
    public void onPause() {
        ((FavActivity) getActivity()).toggleDetailLayout(false);
        super.onPause();
    }
}
