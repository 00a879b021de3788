package com.tormero.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category id a push asked the today tab to open, kept in the preferences.
 */
public class TodayClassifyStore {

    private static final String PREFS = "today_classify";
    private static final String KEY_CID = "cid";

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }
}
