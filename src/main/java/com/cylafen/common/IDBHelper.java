/*
 * One check that the database file is ready, which DBHelper does by copying an asset.
 */
package com.cylafen.common;

public interface IDBHelper {

	boolean checkDataBase();
}
