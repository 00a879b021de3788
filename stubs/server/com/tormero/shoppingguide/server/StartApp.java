// The start: runs the app under Robolectric (its host here) against the server stand-in and
// prints what the screen shows. -Dtab=0..5 picks a tab of IndexActivity, -Dtab=nine starts
// NineNieActivity. Run by the README's start command; it is no test and the test run skips it.
package com.tormero.shoppingguide.server;

import android.app.Activity;
import android.content.Intent;

import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        String tab = System.getProperty("tab", "0");
        Activity activity;
        if (tab.equals("nine")) {
            activity = Robolectric.buildActivity(NineNieActivity.class,
                    new Intent().putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, "9.9包邮")).setup().get();
        } else {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ((IndexActivity) activity).showTab(Integer.parseInt(tab));
        }
        Screen.settle(server);
        System.out.println("==== " + activity.getClass().getSimpleName() + (tab.equals("nine") ? "" : " tab " + tab) + " ====");
        System.out.println(Screen.texts(activity.getWindow().getDecorView()));
        server.stop();
    }
}
