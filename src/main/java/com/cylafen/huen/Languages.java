/*
 * Maps either of the two configured language codes to the other. Any value other than lang_from
 * maps to lang_from.
 */
package com.cylafen.huen;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

@EBean
public class Languages
{
    @StringRes(R.string.lang_from)
    public String lang_from;
    @StringRes(R.string.lang_to)
    public String lang_to;

    public String otherLang(String lang)
    {
        // A null lang throws, because equals is called on it.
        return lang.equals(lang_from) ? lang_to : lang_from;

    }
}
