// Stand-in for the outside analytics SDK (an analytics service, not rebuilt): it logs page start,
// page end and events under the log tag "StatAgent".
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onPageStart(String page) {
        Log.i("StatAgent", "start " + page);
    }

    public static void onPageEnd() {
        Log.i("StatAgent", "end");
    }

    public static void onEvent(Context context, String eventId, String param) {
        Log.i("StatAgent", "event " + eventId + " " + param);
    }
}
