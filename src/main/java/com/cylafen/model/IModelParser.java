/*
 * Turns stored translation text into display text; WordService parses each favourite.
 */
package com.cylafen.model;

public interface IModelParser {

	String parse(String langTo);

	String parseSynonym(String syn);
}
