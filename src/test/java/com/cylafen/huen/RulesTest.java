/*
 * Checks two rules that need no running app: ItalianModelParser's recolouring and the V3 JSON
 * reader.
 */
package com.cylafen.huen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cylafen.common.GoogleTranslate;
import com.cylafen.model.TranslateResult;

import org.json.JSONException;
import org.junit.Test;

public class RulesTest {

	@Test
	public void parserRecoloursBlueInBothQuoteStylesOnly() {
		// Blue in single or double quotes becomes the single-quoted colour, and red is left as it
		// is.
		assertEquals("<font color='#3E6EB0'>a</font> <font color='#3E6EB0'>b</font> <font color='red'>c</font>",
				new ItalianModelParser().parse("<font color='blue'>a</font> <font color=\"blue\">b</font> <font color='red'>c</font>"));
	}

	@Test
	public void v3ParserReadsFullAndEmptyAnswersAndRefusesOthers() throws Exception {
		TranslateResult full = GoogleTranslate.convertJsonStringToTranslateResultV3("[[[\"dog \",\"kutya \"],"
				+ "[\"house\",\"ház\"],[null,null,\"dog house\"]],[[\"noun\",[\"dog\",\"hound\"]],[\"verb\",[\"hunt\"]]],"
				+ "\"hu\",null,null,null,null,null,null,null,null,null,[[\"noun\",[[\"an animal\",\"m1\"],[\"a fellow\"]]]]]");
		// Translations are joined in order: dog plus a space plus house, and the entry whose first
		// item is null is skipped.
		assertEquals("dog house", full.trans);
		assertEquals("<b>noun</b>: dog, hound<br/><b>verb</b>: hunt", full.dictToString());
		assertEquals("<b>noun</b><br/>1. an animal<br/>2. a fellow<br/>", full.definitions);

		// Elements 0 and 1 are null and index 12 is past the end, so each optJSONArray gives null
		// and every field stays empty.
		TranslateResult empty = GoogleTranslate.convertJsonStringToTranslateResultV3("[null,null,\"hu\"]");
		assertEquals("", empty.trans);
		assertEquals("", empty.dictToString());
		assertEquals("", empty.definitions);

		try {
			// Empty text is not a JSON array, so the reader throws JSONException.
			GoogleTranslate.convertJsonStringToTranslateResultV3("");
			fail();
		} catch (JSONException expected) {
		}
	}
}
