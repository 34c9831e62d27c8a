package com.betterdict.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylafen.common.IDBHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The dictionary database, copied from the asset into the app's own database folder the first time;
 * appPath and sdcardPath are taken for the callers' signature, the folder is the app's.
 */
public class DBHelper extends SQLiteOpenHelper implements IDBHelper {

	private final Context context;
	private final String name;
	private final String assetsName;

	public DBHelper(Context context, String name, int version, String appPath, String sdcardPath,
			String assetsName) {
		super(context, name, null, version);
		this.context = context;
		this.name = name;
		this.assetsName = assetsName;
	}

	/**
	 * Copies the asset when the database is not there yet; true when it is there.
	 */
	@Override
	public boolean checkDataBase() {
		File file = context.getDatabasePath(name);
		if (file.exists())
			return true;
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(assetsName)) {
			Files.copy(in, file.toPath());
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
