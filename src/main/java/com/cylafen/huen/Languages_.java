package com.cylafen.huen;

import android.content.Context;
import android.content.res.Resources;

public final class Languages_
    extends Languages
{

    private Context context_;

    private Languages_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance with freshly read resource strings.
     */
    public static Languages_ getInstance_(Context context) {
        return new Languages_(context);
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        lang_from = resources_.getString(R.string.lang_from);
        lang_to = resources_.getString(R.string.lang_to);
    }

    /**
     * Rereads both strings so they come from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
