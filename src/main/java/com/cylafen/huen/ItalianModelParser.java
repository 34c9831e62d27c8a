/*
 * Turns named blue font tags in translation HTML, with single or double quotes, into a fixed hex
 * colour; synonyms always parse to an empty string.
 */
package com.cylafen.huen;

import com.cylafen.model.IModelParser;

public class ItalianModelParser implements IModelParser {

	@Override
	public String parse(String langTo) {

		// For example, <font color="blue"> becomes <font color='#3E6EB0'>.
		return langTo.replace("<font color='blue'>", "<font color='#3E6EB0'>").replace(
				"<font color=\"blue\">", "<font color='#3E6EB0'>");
	}

    @Override
    public String parseSynonym(String syn) {
        return "";
    }
}
