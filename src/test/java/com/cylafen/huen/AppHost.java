package com.cylafen.huen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylafen.common.GoogleTranslate;
import com.cylafen.stub.TranslateServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as the launcher starts it, under Robolectric, with the translation stand-in up and the
 * translation host pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	TranslateServer server;
	FavActivity_ activity;

	@Before
	public void launch() throws Exception {
		server = new TranslateServer();
		GoogleTranslate.host = server.url();
		activity = Robolectric.buildActivity(FavActivity_.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The rows of the favourites list as shown: word, then translation. */
	List<String> rows() {
		ListView list = (ListView) activity.findViewById(R.id.lvSearch);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.tvLangFrom) + ": " + text(row, R.id.tvLangTo));
		}
		return rows;
	}

	/** Taps a row of the list and returns the detail that opens. */
	DetailFragment_ open(int row) {
		ListView list = (ListView) activity.findViewById(R.id.lvSearch);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
		return (DetailFragment_) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for what background threads post to it; 5 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}
}
