/*
 * Holds the favourites list and switches between a list header and a detail header. initViews
 * hides the detail layout, adds a FavFragment_, and reads the configured language before drawing
 * flags, the checkbox and ads. Swapping languages flips CURRENT_LANG, saves it, redraws the flags
 * and reloads the list. The header state also changes on Back and on HeaderChangedEvent.
 */
package com.cylafen.huen;

import android.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.betterdict.event.HeaderChangedEvent;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NoTitle;
import org.androidannotations.annotations.ViewById;

/*
 * This Activity only holds two fragments, FavFragment Contains a listview,
 * DetailFragement contains a long translation,
 * those two fragments will replace each other 
 */

@EActivity(R.layout.activity_fav)
@NoTitle
public class FavActivity extends BaseActivity {

	@ViewById(R.id.header)
	RelativeLayout layoutHeader;
	@ViewById(R.id.layoutDetail)
	RelativeLayout layoutDetail;

	/**
	 * Kept so the language swap can reload the list in place.
	 */
	FavFragment_ favFragment;

	@AfterViews
	public void initViews() {
		layoutDetail.setVisibility(View.GONE);
		layoutHeader.setVisibility(View.VISIBLE);

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		favFragment = new FavFragment_();
		ft.add(R.id.fragment_container, favFragment);
		ft.commit();

		// Must be set before initFlag, which compares it against lang_from.
		CURRENT_LANG = getConfigLang();
		initFlag();
		initCheckBoxGoogle();
		initAdLayout();

	}

	@Click(R.id.button_swap)
	public void btnSwapClicked() {

		// For example, lang_from becomes lang_to; any other value becomes lang_from.
		CURRENT_LANG = languages.otherLang(CURRENT_LANG);
		Log.v("T", CURRENT_LANG);
		saveLangToConfig(CURRENT_LANG);
		initFlag();

		// Runs after the save because getFavList takes the language from preferences, not from
		// CURRENT_LANG.
		favFragment.getFavList();

	}

	@Click(R.id.btnBackHeader)
	public void btnBackClick() {
		this.finish();
	}

	@Click(R.id.btnBack)
	void btnBackClicked() {
		// Returns to the list and restores the header directly instead of waiting for the detail
		// fragment to pause.
		getFragmentManager().popBackStack();

        toggleDetailLayout(false);
	}

    @Subscribe
	public void handleChangeHeaderEvent(HeaderChangedEvent event) {

		  // Type 1 shows the header and type 0 shows the detail layout; any other value changes
		  // nothing.
		  if (event.type == 1){

              toggleDetailLayout(false);

          }
		  else if (event.type == 0){

              toggleDetailLayout(true);
		  }

	}

    public void toggleDetailLayout(boolean show){
        // Exactly one of the header and the detail layout is visible after either branch.
        if(show){

            layoutHeader.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
        }
        else {
            layoutHeader.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);
        }
    }

}
