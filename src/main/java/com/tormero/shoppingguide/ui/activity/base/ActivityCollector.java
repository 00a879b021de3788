/*
 * Keeps a static list of live activities shared across the app. BaseActivity and BaseIndexActivity
 * add themselves near the end of onCreate and remove themselves in onDestroy, and finishAll walks
 * the list to close screens.
 */
package com.tormero.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建活动管理器，将每个活动加入该管理器
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
        AppLog.logWithTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        AppLog.logWithTag("ActivityCollector_RE_AC", activity + "");
    }

    /**
     * 结束除IndexActivity外所有尚未结束的activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                AppLog.logWithTag("ActivityCollector_FI_ALL_AC", activity + "");
                // IndexActivity instances are logged but never finished, so the index screen stays
                // open.
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }
}
