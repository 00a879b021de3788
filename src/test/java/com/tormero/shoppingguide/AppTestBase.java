/*
 * Robolectric base for the tab tests, run on a 400 by 700 dp screen. Before each test it starts an
 * ApiServer and clears the static ActivityCollector list and IndexActivity's push flag, so nothing
 * carries over from an earlier test; afterwards the server stops. Tests start IndexActivity on a
 * tab through startIndex and check the outcome with the helpers here: fragment lookups, the
 * server's recorded requests, StatAgent log lines and a row list that mirrors an adapter's
 * notifications.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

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
        // Static state lives on across tests in one process, so it is reset here rather than
        // inherited from the previous test.
        ActivityCollector.activities.clear();
        IndexActivity.pushJumpPending = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected IndexActivity startIndex(Intent intent, int tab) {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // shown.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        activity.showTab(tab);
        Screen.settle(server);
        return activity;
    }

    /**
     * Searches only the direct children of the parent's child fragment manager and returns the
     * first instance of the type, or null.
     */
    protected <T extends Fragment> T find(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The same search over the activity's top-level fragments.
     */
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
        // The copy is made while holding the list's own lock, so additions made under that lock
        // cannot interleave with the scan.
        synchronized (server.requests) {
            for (String request : server.requests) {
                // A prefix match: "ddq/goods" also counts any longer request that starts with it,
                // query included.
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
     * The view type of each row, moved as the adapter's notifications say, as a RecyclerView
     * follows them; null for a row it is told is new.
     */
    protected static List<Integer> follow(final RecyclerView.Adapter adapter) {
        // Starts from the adapter's current types, and onChanged replaces them all. Example: rows
        // [-1, 1, 2, -2] after an insert of 2 at 1 become [-1, null, null, 1, 2, -2], and a
        // removal of 1 at 0 then gives [null, null, 1, 2, -2].
        final List<Integer> rows = types(adapter);
        // Range changes and moves fall to the observer's default empty methods, so they leave the
        // rows as they were.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows.clear();
                rows.addAll(types(adapter));
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows.addAll(start, Collections.<Integer>nCopies(count, null));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows.subList(start, start + count).clear();
            }
        });
        return rows;
    }

    private static List<Integer> types(RecyclerView.Adapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    protected static void assertRowsFollowTheAdapter(RecyclerView.Adapter adapter, List<Integer> rows) {
        List<Integer> types = types(adapter);
        // Sizes must match first; then only rows with a known type are compared, so nulls from
        // inserts always pass.
        assertEquals("rows told of", types.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null) {
                assertEquals("row " + i, types.get(i), rows.get(i));
            }
        }
    }

    /**
     * A rush goods of round 10:00 with the given count time.
     */
    protected static EveryRushGoodsBean goods(long countTime) {
        // Gson reads this lenient text with unquoted names and single-quoted values; fields it
        // lacks keep their defaults.
        EveryRushGoodsBean bean = new Gson().fromJson("{id:'1', name:'n', activity_type:'1', hd_leixing:'1', sale_price:'1', item_sold_num:'2'}", EveryRushGoodsBean.class);
        bean.setCountTime(countTime);
        bean.setRushRoundTag("10:00");
        return bean;
    }
}
