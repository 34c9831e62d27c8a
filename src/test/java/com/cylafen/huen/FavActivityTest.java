/*
 * Checks the favourites screen against the app's data: the starting rows and flags, swapping the
 * direction and back, opening and closing the detail, and long-press removal with its confirmation
 * dialog. Rows come from AppHost.rows, read as word: translation in the adapter's order.
 */
package com.cylafen.huen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FavActivityTest extends AppHost {

	/**
	 * The three hu to en favourites in id order, as getFav returns them.
	 */
	static final String[] HU_EN = { "alma: apple", "kutya: noun dog", "ház: house, home" };

	void assertFlags(int from, int to) {
		// Compares the resource each flag drawable was made from, so a swap shows as the two ids
		// trading places.
		assertEquals(from, shadowOf(activity.btnFrom.getDrawable()).getCreatedFromResId());
		assertEquals(to, shadowOf(activity.btnTo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void startShowsTheFavouritesOfTheStoredDirection() {
		assertEquals(Arrays.asList(HU_EN), rows());
		assertEquals(View.VISIBLE, activity.layoutHeader.getVisibility());
		assertEquals(View.GONE, activity.layoutDetail.getVisibility());
		assertFlags(R.drawable.flag_from, R.drawable.flag_to);
	}

	@Test
	public void swapFlipsTheDirectionAndBack() {
		activity.btnSwap.performClick();
		// The new direction is stored under CONFIG_LANG, the key that
		// TransBaseActivity.saveLangToConfig writes.
		assertEquals("en", PreferenceManager.getDefaultSharedPreferences(activity).getString("CONFIG_LANG", null));
		assertFlags(R.drawable.flag_to, R.drawable.flag_from);
		// After the swap the list holds the other table's favourites.
		assertEquals(Arrays.asList("apple: alma", "book: noun könyv", "friend: barát"), rows());

		activity.btnSwap.performClick();
		assertFlags(R.drawable.flag_from, R.drawable.flag_to);
		assertEquals(Arrays.asList(HU_EN), rows());
	}

	@Test
	public void tapOpensTheDetail() {
		// Row 1 is kutya, so the detail shows its word and translation.
		DetailFragment_ detail = open(1);
		assertEquals("kutya", detail.tvLangFrom.getText().toString());
		assertEquals("noun dog", detail.tvLangTo.getText().toString());
		assertEquals(View.GONE, activity.layoutHeader.getVisibility());
		assertEquals(View.VISIBLE, activity.layoutDetail.getVisibility());
	}

	@Test
	public void backButtonsCloseTheDetailThenTheScreen() {
		open(0);
		activity.findViewById(R.id.btnBack).performClick();
		idle();
		assertEquals(Arrays.asList(HU_EN), rows());
		assertEquals(View.VISIBLE, activity.layoutHeader.getVisibility());
		assertEquals(View.GONE, activity.layoutDetail.getVisibility());

		// The header's back button finishes the activity rather than closing a fragment.
		activity.findViewById(R.id.btnBackHeader).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressAsksBeforeRemoving() {
		ListView list = (ListView) activity.findViewById(R.id.lvSearch);
		// Calls the listener directly with a null view at position 0, which is alma.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button keeps the row, and later the positive one removes alma, leaving rows
		// 1 and 2.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList(HU_EN), rows());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList(HU_EN[1], HU_EN[2]), rows());
	}
}
