/*
 * Reads and writes a word table's favourite flags through DBHelper, and IModelParser converts each
 * stored translation on its way out. getFav lists favourites in id order, and isFav reads one
 * flag. addToFav and removeFromFav write that flag, so a toggle is isFav followed by one write.
 * Each call closes the helper before returning, so no cursor or database object outlives a call.
 */
package com.cylafen.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.betterdict.utils.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of one table: id, word, translation (HTML) and the favourite flag fav. Each call opens
 * the database and closes it again.
 */
public class WordService {

	String table;
	DBHelper dbHelper;
	IModelParser parser;

	public WordService(Context context, String table, DBHelper dbHelper, IModelParser parser) {
		this.table = table;
		this.dbHelper = dbHelper;
		this.parser = parser;
	}

	public List<WordModel> getFav() {
		List<WordModel> list = new ArrayList<WordModel>();
		Cursor c = dbHelper.getReadableDatabase().rawQuery(
				"SELECT id, word, translation FROM " + table + " WHERE fav = ? ORDER BY id", new String[] { "1" });
		try {
			while (c.moveToNext()) {
				WordModel word = new WordModel();
				word.id = c.getInt(0);
				word.langFrom = c.getString(1);
				// langTo holds the parser's output, not the raw column.
				word.langTo = parser.parse(c.getString(2));
				list.add(word);
			}
		} finally {
			// The finally block still closes everything if the parser throws partway through the
			// list.
			c.close();
			dbHelper.close();
		}
		return list;
	}

	public boolean isFav(int id) {
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT fav FROM " + table + " WHERE id = ?",
				new String[] { String.valueOf(id) });
		try {
			// An id with no row gives false, the same as an unmarked word.
			return c.moveToFirst() && c.getInt(0) == 1;
		} finally {
			c.close();
			dbHelper.close();
		}
	}

	public void addToFav(int id) {
		setFav(id, 1);
	}

	public void removeFromFav(int id) {
		setFav(id, 0);
	}

	private void setFav(int id, int fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		// An id with no row changes zero rows without an error, because the update count is
		// ignored.
		dbHelper.getWritableDatabase().update(table, values, "id = ?", new String[] { String.valueOf(id) });
		dbHelper.close();
	}
}
