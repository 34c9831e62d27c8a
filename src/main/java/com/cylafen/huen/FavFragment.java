/*
 * Lists the favourite words from the table that matches the configured language. Tapping a row
 * opens a detail fragment on the back stack, and a long press asks for confirmation before
 * removing the word. getFavList rebuilds wordService and queries only when the database check
 * passes. It swallows errors and sets a new adapter only when searchList is non-null, so after a
 * failure the previous list stays on screen.
 */
package com.cylafen.huen;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylafen.common.IDBHelper;
import com.cylafen.holder.ViewHolder;
import com.cylafen.model.WordModel;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_fav)
public class FavFragment extends BaseFragment {

	@ViewById(R.id.lvSearch)
	ListView lvSearch;
	/**
	 * Backs the adapter directly, so positions in the list view are indexes into this list.
	 */
	List<WordModel> searchList;
	DictAdapter dictAdapter;

	@AfterViews
	public void initViews() {
		getFavList();
	}

	public void getFavList() {
		// Re-reads the configured language each time, which is how a language swap in FavActivity
		// reaches this list.
		initWordService();

		try {
			IDBHelper dbhelper = initDbHelper();
			
			// Without a valid database, searchList keeps its earlier value, or stays null on the
			// first load.
			if (dbhelper.checkDataBase()) {
				searchList = wordService.getFav();
			}

		}

		catch (Exception e) {
			
		}

		if (searchList != null) {
			// A new adapter on every reload lets the list view pick up the new searchList
			// contents.
			dictAdapter = new DictAdapter();
			lvSearch.setAdapter(dictAdapter);
		}

	}

	/**
	 * Added to the back stack so Back returns to the list. Passes the WordModel under "word" and the
	 * id under "id".
	 */
	@ItemClick(R.id.lvSearch)
	public void listViewOnItemClickListener(int index) {
		// Row index and list index line up because the adapter serves searchList in order.
		WordModel wordModel = searchList.get(index);
		DetailFragment_ detailFragment = new DetailFragment_();

		Bundle bundle = new Bundle();
		bundle.putSerializable("word", wordModel);
		bundle.putInt("id", wordModel.id);

		detailFragment.setArguments(bundle);

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, detailFragment);

		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * here we need index, listener will send the param;
	 * 
	 * @param index
	 */
	@ItemLongClick(R.id.lvSearch)
	public void listViewOnItemLongClickListener(final int index) {

		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.remove))
				.setMessage(getString(R.string.removeconfirm))
				.setNegativeButton(R.string.no, null)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The word is deleted by its id and the list is then reloaded from
								// the database.
								removeFromFavList(index);
								getFavList();

							}
						}).show();

	}

	private void removeFromFavList(int position) {
		WordModel wordModel = searchList.get(position);
		wordService.removeFromFav(wordModel.id);
		getFavList();
	}

	class DictAdapter extends BaseAdapter {

		LayoutInflater inflater;

		ViewHolder holder;

		@Override
		public int getCount() {
			return searchList.size();
		}

		@Override
		public Object getItem(int position) {
			return searchList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id does not follow its word across reloads.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			inflater = LayoutInflater.from(getActivity());
			ViewHolder viewHolder;

			// A recycled row already carries its ViewHolder in its tag, so inflation and view
			// lookup happen only for new rows.
			if (view == null) {
				view = inflater.inflate(R.layout.list_item, null);
				viewHolder = new ViewHolder();

				TextView tvLangFrom = (TextView) view
						.findViewById(R.id.tvLangFrom);
				TextView tvLangTo = (TextView) view
						.findViewById(R.id.tvLangTo);

				viewHolder.tvLangFrom = tvLangFrom;
				viewHolder.tvLangTo = tvLangTo;

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			try {
				WordModel wordModel = searchList.get(position);
				viewHolder.tvLangFrom.setText(wordModel.langFrom);
		
				// A null langTo throws here, and the catch leaves a recycled row showing its
				// previous text.
				if (wordModel.langTo.length() > 50) {
					viewHolder.tvLangTo.setText(Html.fromHtml(wordModel.langTo));
				}

				else
				{
					viewHolder.tvLangTo.setText(Html.fromHtml(wordModel.langTo));
				}

			} catch (Exception e) {
			}

			return view;
		}

	}

}
