/*
 * Writes debug-level log lines, under the fixed tag AppLog or under a tag the caller passes.
 */
package com.tormero.shoppingguide.util.log;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
