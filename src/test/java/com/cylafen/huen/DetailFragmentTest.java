/*
 * Drives the word detail opened from a favourites row, through its buttons and its online panel,
 * against the local translation server that AppHost starts. The panel is found by
 * ID_GOOGLE_CONTROL under layoutOnlineTranslate. Answers arrive from background threads, so checks
 * use waitFor until the content layout shows or the spinner hides. Expected strings follow the
 * server's built answers: for q alma and tl en, the translation is en:alma, the dictionary row is
 * noun: en:alma and the definition is what alma means in hu.
 */
package com.cylafen.huen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.jayqqaa12.abase.kit.ConfigKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class DetailFragmentTest extends AppHost {

	static View panel(DetailFragment_ detail) {
		return detail.layoutOnlineTranslate.findViewById(DetailFragment.ID_GOOGLE_CONTROL);
	}

	static void waitForContent(View panel) throws InterruptedException {
		waitFor(() -> panel.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE);
	}

	@Test
	public void favButtonAndBoxFlipTheFavourite() {
		// Row 0 is alma, already a favourite, so the first flip removes it and the box flip adds
		// it back.
		DetailFragment_ detail = open(0);
		detail.btnFav.performClick();
		assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
		detail.cbFav.performClick();
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
		detail.btnFav.performClick();
		activity.findViewById(R.id.btnBack).performClick();
		idle();
		// The third flip removed alma again, and going back reloads the list without it.
		assertEquals(Arrays.asList("kutya: noun dog", "ház: house, home"), rows());
	}

	@Test
	public void copyPutsTheTranslationOnTheClipboard() {
		open(0).btnCopy.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text carries no tags, though the sound test sends <b>apple</b> as this word's
		// stored translation.
		assertEquals("apple", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingAWordTranslatesOnlineAndSearchAsksAgain() throws Exception {
		DetailFragment_ detail = open(0);
		View panel = panel(detail);
		waitForContent(panel);
		assertEquals("en:alma", text(panel, R.id.tvContent));
		assertEquals("noun: en:alma", text(panel, R.id.tvDictionary));
		// The definitions HTML ends in a line break, which renders as a trailing newline, hence
		// trim.
		assertEquals("noun\n1. what alma means in hu", text(panel, R.id.tvDefinitions).trim());
		assertEquals(View.GONE, panel.findViewById(R.id.progressNet).getVisibility());

		((android.widget.TextView) panel.findViewById(R.id.tvContent)).setText("");
		panel.findViewById(R.id.btnFaSearch).performClick();
		waitFor(() -> text(panel, R.id.tvContent).length() > 0);
		assertEquals("en:alma", text(panel, R.id.tvContent));
	}

	@Test
	public void withTheSettingOffOnlySearchTranslates() throws Exception {
		// Clicking the box turns the setting off, and it is stored under K_AUTO_ONLINE_TRANSLATE,
		// whose default is true.
		activity.cbGoogle.performClick();
		assertFalse(ConfigKit.getBoolean(BaseActivity.K_AUTO_ONLINE_TRANSLATE, true));
		View panel = panel(open(0));
		// A fixed pause gives any background translation time to land, so the GONE check proves
		// that none was started.
		Thread.sleep(300);
		idle();
		assertEquals(View.GONE, panel.findViewById(R.id.layoutContent).getVisibility());

		panel.findViewById(R.id.btnFaSearch).performClick();
		waitForContent(panel);
		assertEquals("en:alma", text(panel, R.id.tvContent));
	}

	@Test
	public void aServiceThatIsDownLeavesThePanelEmpty() throws Exception {
		// Stopping before the open makes every translation request fail.
		server.stop();
		View panel = panel(open(0));
		// open() has let the spinner show; only the failed answer hides it
		waitFor(() -> panel.findViewById(R.id.progressNet).getVisibility() == View.GONE);
		assertEquals(View.GONE, panel.findViewById(R.id.progressNet).getVisibility());
		assertEquals(View.GONE, panel.findViewById(R.id.layoutContent).getVisibility());
	}

	@Test
	public void soundButtonsFetchAndPlay() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// A 100 ms duration with no preparation delay lets each shadow player prepare and start at
		// once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Shadows are collected in creation order, so players.get(i) belongs to the i-th click.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		DetailFragment_ detail = open(0);
		View panel = panel(detail);
		waitForContent(panel);
		File sound = new File(activity.getCacheDir(), "speech");

		// the WAV that the stand-in sends lasts 800 samples a character of the text
		View[] buttons = { detail.btnSound, activity.findViewById(R.id.btnSoundTo), panel.findViewById(R.id.btnSoundOnline) };
		// The q each button sends: the word, the stored translation and the online translation.
		String[] texts = { "alma", "<b>apple</b>", "en:alma" };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			assertEquals(View.VISIBLE, detail.progressSound.getVisibility());
			int played = i + 1;
			waitFor(() -> players.size() == played && detail.progressSound.getVisibility() == View.GONE);
			assertEquals(View.GONE, detail.progressSound.getVisibility());
			assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
			assertEquals(DataSource.toDataSource(sound.getPath()), players.get(i).getDataSource());
			// The size is a 44-byte header plus 800 bytes a character: alma gives 44 + 3200 =
			// 3244, and <b>apple</b> with 12 characters gives 9644.
			assertEquals(44 + 800 * texts[i].length(), sound.length());
		}
	}

	@Test
	public void aFailedSoundFetchSaysSo() throws Exception {
		DetailFragment_ detail = open(0);
		// The server is stopped after the open, so only the sound fetch fails, which gives
		// SOUND_DOWNLOAD_ERROR and this toast.
		server.stop();
		detail.btnSound.performClick();
		waitFor(() -> detail.progressSound.getVisibility() == View.GONE);
		assertEquals("The sound could not be played", ShadowToast.getTextOfLatestToast());
	}
}
