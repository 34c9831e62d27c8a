/*
 * Names for the dictionary data: two word tables, an asset file and two folder names.
 */
package com.lstudio.common;

public class DictConstants {
	public static final String WORD_TABLE_NAME = "huen";
	public static final String WORD_TABLE_NAME_2 = "enhu";
	public static final String APP_PATH = "databases";
	public static final String SDCARD_PATH = "huen";
	public static final String ASSETS_NAME = "huen.sqlite";
}
