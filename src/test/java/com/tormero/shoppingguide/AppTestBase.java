package com.tormero.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;

import com.tormero.shoppingguide.server.ApiServer;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.activity.base.ActivityCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test runs the app against a fresh server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start();
        ActivityCollector.activities.clear();
        IndexActivity.pushJumpPending = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected IndexActivity startIndex(Intent intent, int tab) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        activity.showTab(tab);
        Screen.settle(server);
        return activity;
    }

    protected <T extends Fragment> T find(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected <T extends Fragment> T find(IndexActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.startsWith(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    protected List<String> statLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatAgent")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * A rush goods of round 10:00 with the given count time.
     */
    protected static EveryRushGoodsBean goods(long countTime) {
        EveryRushGoodsBean bean = new Gson().fromJson("{id:'1', name:'n', activity_type:'1', hd_leixing:'1', sale_price:'1', item_sold_num:'2'}", EveryRushGoodsBean.class);
        bean.setCountTime(countTime);
        bean.setRushRoundTag("10:00");
        return bean;
    }
}
