/*
 * Base for fragments such as the word detail: holds the word service, the auto-translate flag and
 * the sound handler, flips favourites through WordService, and builds and plays pronunciations. A
 * pronunciation goes through parseURL and then SpeechTask.execute with that URL. The download runs
 * off the main thread into the cache file speech; playback and the report to soundMessageHandler
 * run on the main thread. wordService and soundMessageHandler are read but never set here, so they
 * must be assigned before addAndRemoveFav runs or a SpeechTask finishes.
 */
package com.betterdict.activies;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ProgressBar;

import com.cylafen.common.GoogleTranslate;
import com.cylafen.model.WordService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TransBaseFragment extends Fragment {

	public static final String K_AUTO_ONLINE_TRANSLATE = TransBaseActivity.K_AUTO_ONLINE_TRANSLATE;
	public static final int ID_GOOGLE_CONTROL = 0x7f7f0001;
	/**
	 * One of these two strings is sent as the obj of message 0 to soundMessageHandler when a
	 * SpeechTask finishes.
	 */
	public static final String SOUND_DOWNLOAD_COMPLETE = "SOUND_DOWNLOAD_COMPLETE";
	public static final String SOUND_DOWNLOAD_ERROR = "SOUND_DOWNLOAD_ERROR";

	public String CURRENT_LANG;
	public WordService wordService;
	public boolean isAutoOnlineTranslate;
	public SpeechTask speechTask;
	public Handler soundMessageHandler;

	public void toggleProgressBar(ProgressBar progressBar, int visibility) {
		progressBar.setVisibility(visibility);
	}

	/**
	 * Flips the word's favourite flag; true when it was added, false when removed.
	 */
	public boolean addAndRemoveFav(int id) {
		// A missing id reads as not favourite, so it takes the add path, and the update then
		// matches no row.
		boolean add = !wordService.isFav(id);
		if (add)
			wordService.addToFav(id);
		else
			wordService.removeFromFav(id);
		return add;
	}

	/**
	 * The pronunciation of text in lang on the translation host.
	 */
	public String parseURL(String text, String lang) throws Exception {
		// Only text is URL-encoded, so lang must already be a plain code: text alma with lang hu
		// gives host + /translate_tts?ie=UTF-8&client=tw-ob&tl=hu&q=alma.
		return GoogleTranslate.host + "/translate_tts?ie=UTF-8&client=tw-ob&tl=" + lang + "&q="
				+ URLEncoder.encode(text, "UTF-8");
	}

	/**
	 * Downloads the sound at the given URL to the cache and plays it, then tells soundMessageHandler
	 * SOUND_DOWNLOAD_COMPLETE, or SOUND_DOWNLOAD_ERROR when anything fails.
	 */
	public class SpeechTask extends AsyncTask<String, Void, File> {

		@Override
		protected File doInBackground(String... urls) {
			try (InputStream in = new URL(urls[0]).openStream()) {
				// The name is fixed, so each download overwrites the last one, which
				// REPLACE_EXISTING allows. A detached fragment's null activity throws here, and
				// that also ends as null.
				File file = new File(getActivity().getCacheDir(), "speech");
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				return file;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(File file) {
			// Starts as the error, so a failed download and a failed playback both report it.
			String result = SOUND_DOWNLOAD_ERROR;
			if (file != null)
				try {
					MediaPlayer player = new MediaPlayer();
					player.setDataSource(file.getPath());
					// Each task makes its own player, and the player releases itself when playback
					// ends.
					player.setOnCompletionListener(MediaPlayer::release);
					player.prepare();
					player.start();
					result = SOUND_DOWNLOAD_COMPLETE;
				} catch (Exception e) {
				}
			soundMessageHandler.obtainMessage(0, result).sendToTarget();
		}
	}
}
