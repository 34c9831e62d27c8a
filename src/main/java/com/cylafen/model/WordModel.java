/*
 * One word row: its id, the source word and the parsed translation.
 */
package com.cylafen.model;

import java.io.Serializable;

public class WordModel implements Serializable {
	public int id;
	public String langFrom;
	public String langTo;
}
