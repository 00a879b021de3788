/*
 * Robolectric tests for the session tab, opened as tab 1 of IndexActivity: its six session tabs,
 * each page's goods list and status text, the banner row and its link, pull to refresh, the empty
 * and error layouts, and the adapter's count-time boundaries. The private helpers find a page's
 * view by its session key, read a row's status text and fake a downward drag;
 * assertPullReloadsTheRunningSession, shared by two tests, checks that a pull on page 2 fetches
 * that session's goods again and shows a new adapter.
 */
package com.tormero.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tormero.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.tormero.shoppingguide.model.DdqBannerBean;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DdqTabTest extends AppTestBase {

    /**
     * The page is matched by the key of tabItems[index], not by its place among the child
     * fragments; null when no list fragment for that key exists yet.
     */
    private View page(IndexActivity activity, int index) {
        IndexDdqFragment ddq = find(activity, IndexDdqFragment.class);
        String key = IndexDdqFragment.tabItems.get(index).getKey();
        for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqListFragment && ((IndexDdqListFragment) fragment).getIndicator().getKey().equals(key)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Throws when the row at that position is not laid out, since findViewHolderForAdapterPosition
     * then gives null.
     */
    private String status(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_tv_every_rush_goods_status)).getText().toString();
    }

    private static void pull(View layout) {
        long time = SystemClock.uptimeMillis();
        // A 200 px drag straight down at x 200: down at y 100, a move to 300 and up at 300, 50 ms
        // apart, dispatched to the layout as a finger would send them.
        float[] ys = {100, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, actions[i], 200, ys[i], 0));
        }
    }

    private void assertPullReloadsTheRunningSession(IndexActivity activity) throws Exception {
        RecyclerView list = (RecyclerView) page(activity, 2).findViewById(R.id.swipe_target);
        // The request count before the pull; the new request then sits at this index.
        List<String> loads = requests("ddq/goods");
        RecyclerView.Adapter shown = list.getAdapter();
        pull(page(activity, 2).findViewById(R.id.swipeToLoadLayout));
        Screen.settle(server);
        assertEquals("a pull at the top loads the session again", loads.size() + 1, requests("ddq/goods").size());
        // The request is URL-decoded first, so an encoded key still compares equal.
        assertTrue("for its key", URLDecoder.decode(requests("ddq/goods").get(loads.size()), "UTF-8")
                .endsWith("key=" + IndexDdqFragment.tabItems.get(2).getKey()));
        // A different adapter instance shows the reload replaced the list's data, and row 1
        // carries the running state text.
        assertTrue("and shows the answer", list.getAdapter() != shown && status(list, 1).equals("现在抢"));
    }

    @Test
    public void theSessionsAreTabsAndEachPageShowsItsGoodsByState() throws Exception {
        // Tab 1 is the session tab; six sessions give six titles, and the pager opens on page 2.
        IndexActivity activity = startIndex(new Intent(), 1);
        IndexDdqFragment ddq = find(activity, IndexDdqFragment.class);
        assertEquals(6, IndexDdqFragment.tabItems.size());
        assertEquals(6, IndexDdqFragment.getTabLayout().getChildCount());
        assertEquals("the running session is selected", 2, ddq.getViewPager().getCurrentItem());

        RecyclerView list = (RecyclerView) page(activity, 2).findViewById(R.id.swipe_target);
        // Row 0 holds the banners, rows 1 to 4 the goods and row 5 the footer.
        assertEquals("banners, 4 goods, footer", 6, list.getAdapter().getItemCount());
        assertEquals("现在抢", status(list, 1));
        View banners = list.findViewHolderForAdapterPosition(0).itemView;
        // The screen is 400 dp wide at the default density of 1, so 400 px is the full width and
        // 100 px is 100 dp.
        assertEquals("the banner row is full width", 400, banners.getWidth());
        assertEquals("and 100 dp tall", 100, banners.getHeight());
        ViewGroup images = (ViewGroup) banners.findViewById(R.id.linear_every_banner);
        // Waits until the server has served both banner images and the second one has a drawable,
        // since Glide loads them off the main thread.
        assertTrue("Glide fetches and shows the banners", Screen.waitFor(() -> requests("img/banner_").size() == 2
                && ((ImageView) images.getChildAt(1)).getDrawable() != null));
        images.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "activity/banner2", opened.getDataString());
        // The second banner opens its link with 20001 under UrlLauncher.EXTRA_CODE.
        assertEquals(20001, opened.getIntExtra(UrlLauncher.EXTRA_CODE, 0));

        assertPullReloadsTheRunningSession(activity);

        // Each page loads its session when the pager moves to it; pages 3, 0 and 5 show the other
        // states and an empty session.
        ddq.getViewPager().setCurrentItem(3);
        Screen.settle(server);
        assertEquals("即将开始", status((RecyclerView) page(activity, 3).findViewById(R.id.swipe_target), 1));
        ddq.getViewPager().setCurrentItem(0);
        Screen.settle(server);
        assertEquals("去购买", status((RecyclerView) page(activity, 0).findViewById(R.id.swipe_target), 1));
        ddq.getViewPager().setCurrentItem(5);
        Screen.settle(server);
        assertTrue("an empty session", page(activity, 5).findViewById(R.id.relative_empty_base).isShown());

        // list is still page 2's RecyclerView; its first goods row opens a link under the server's
        // buy/20 prefix.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith(server.url() + "buy/20"));
        // isBackKey leaves the back key unhandled on this tab, even with a null event.
        assertFalse("back is left to the activity", IndexDdqFragment.isBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void aSessionWithoutBannersStartsWithItsGoodsAndIsPulledAtTheTop() throws Exception {
        // An empty banners array in the server data, set before the activity starts so the first
        // load gets it.
        server.data.add("banners", new JsonArray());
        IndexActivity activity = startIndex(new Intent(), 1);
        RecyclerView list = (RecyclerView) page(activity, 2).findViewById(R.id.swipe_target);
        // Row 1, the first goods, sits at the top within 1 px, so the banner row takes no height.
        assertTrue("no blank banner space", list.findViewHolderForAdapterPosition(1).itemView.getTop() <= 1);
        assertPullReloadsTheRunningSession(activity);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonFetchesAgain() {
        // While the flag is set the server fails, so the tab's first load ends on its error
        // layout.
        server.failing = true;
        IndexActivity activity = startIndex(new Intent(), 1);
        View ddq = find(activity, IndexDdqFragment.class).getView();
        assertTrue(ddq.findViewById(R.id.linear_error_reload).isShown());
        server.failing = false;
        // The reload button fetches again; once settled, the error layout is hidden and the six
        // tabs are filled.
        ddq.findViewById(R.id.btn_error_reload).performClick();
        Screen.settle(server);
        assertFalse(ddq.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(6, IndexDdqFragment.tabItems.size());
    }


    @Test
    public void theStateFollowsTheCountTimeAtItsEdges() {
        // Drives the adapter directly, outside the tab, with four goods whose count times sit on
        // each side of two boundaries: 11 and 10, then -3600 and -3601.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long[] times = {11, 10, -3600, -3601};
        // Expected tags by index: 11 gives 10000003, 10 and -3600 give 10000002, -3601 gives
        // 10000001.
        int[] tags = {10000003, 10000002, 10000002, 10000001};
        List<EveryRushGoodsBean> list = new ArrayList<>();
        for (long time : times) {
            list.add(goods(time));
        }
        RecEveryRushListAdapterTest adapter = new RecEveryRushListAdapterTest(activity, new ArrayList<DdqBannerBean>(), list);
        // With an empty banner list the adapter still has 6 rows: type -1 first, the goods rows
        // typed by their position, and -2 last.
        assertEquals(6, adapter.getItemCount());
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(3));
        assertEquals(-2, adapter.getItemViewType(5));
        for (int i = 0; i < times.length; i++) {
            // Each goods row is created with its position as view type, matching getItemViewType,
            // and binding sets the bean's count tag.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), i + 1);
            adapter.onBindViewHolder(holder, i + 1);
            assertEquals("count time " + times[i], tags[i], list.get(i).getCountTag());
        }

        // A bean with activity_type '2' shows the first tag image; rebinding the same holder with
        // a goods(11) bean must hide it again, so a reused row keeps no stale tag.
        list.set(0, new Gson().fromJson("{activity_type:'2', sale_price:'1', item_sold_num:'2'}", EveryRushGoodsBean.class));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(row, 1);
        View tag = row.itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        assertEquals(View.VISIBLE, tag.getVisibility());
        list.set(0, goods(11));
        adapter.onBindViewHolder(row, 1);
        assertEquals("goods without a tag show none", View.GONE, tag.getVisibility());
    }
}
