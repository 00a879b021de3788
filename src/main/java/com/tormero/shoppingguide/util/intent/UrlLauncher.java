package com.tormero.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the browser; the code tells which page of the app asked for it.
 */
public class UrlLauncher {

    public static final String EXTRA_CODE = "intent_code";

    public static void open(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_CODE, code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
