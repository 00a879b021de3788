/*
 * Drives the every-rush tab of IndexActivity, opened as tab 3, under Robolectric. Its two lists
 * load from the server, their countdowns tick as the shadow clock advances, a refresh reloads the
 * ready page, and a row tap starts an activity carrying the buy link. Two tests build the adapters
 * by hand on a bare Activity. They check how remaining seconds split into hour, minute and second
 * fields, and how a row folds when its round ends. The helpers find the swipe_target list inside a
 * child fragment of EveryRushingFragment and read text from bound view holders.
 */
package com.tormero.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.tormero.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushingListFragment1120;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EveryRushTabTest extends AppTestBase {

    /**
     * Looks up EveryRushingFragment in the activity, then the child fragment of the given type
     * inside it, and returns that child's swipe_target list. A child whose view is not created yet
     * has a null getView(), so the call throws.
     */
    private RecyclerView list(IndexActivity activity, Class<? extends Fragment> type) {
        return (RecyclerView) find(find(activity, EveryRushingFragment.class), type).getView().findViewById(R.id.swipe_target);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
     * helper then throws. Only rows on screen can be read.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bothListsLoadTickAndOpenTheBuyLink() {
        IndexActivity activity = startIndex(new Intent(), 3);
        // This count is checked again after the refresh below, where a third request to the same
        // path shows that the ready page reloaded.
        assertEquals("the blank parameter name stays blank", 2, requests("ddq/every?=").size());
        View tab = find(activity, EveryRushingFragment.class).getView();
        assertTrue("Glide fetches the banner", Screen.waitFor(() -> !requests("img/every_banner.png").isEmpty()));
        RecyclerView rushing = list(activity, EveryRushingListFragment1120.class);
        // The rushing list holds 3 goods plus one footer row, which gives 4.
        assertEquals("3 goods and the footer", 4, rushing.getAdapter().getItemCount());
        String second = text(rushing, 0, R.id.item_countdown_view_tv_second);
        // Advancing the shadow clock by 2100 ms and idling the main looper runs the callbacks that
        // fall due in that span. The second field read just before must therefore change.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals("the countdown ticks", second, text(rushing, 0, R.id.item_countdown_view_tv_second));

        // Clicking the to-rush header brings up the ready list and gives its title the selected
        // tab colour.
        tab.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) tab.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        RecyclerView ready = list(activity, EveryRushReadyListFragmentTest.class);
        assertEquals(6, ready.getAdapter().getItemCount());
        // The first ready row must show the status text 即将开始.
        assertEquals("即将开始", text(ready, 0, R.id.item_tv_every_rush_goods_status));

        // onRefresh is called on the parent fragment directly. After settling, one more
        // ddq/every?= request is counted, so 2 becomes 3.
        find(activity, EveryRushingFragment.class).onRefresh();
        Screen.settle(server);
        assertEquals("the ready page reloads", 3, requests("ddq/every?=").size());

        // The tap must launch an intent whose data is the server's buy/2021 link and whose
        // EXTRA_CODE is 30000. The default of 0 passed to getIntExtra makes a missing extra fail
        // the check.
        rushing.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "buy/2021", buy.getDataString());
        assertEquals(30000, buy.getIntExtra(UrlLauncher.EXTRA_CODE, 0));
    }

    @Test
    public void theReadyListTagsOnlyTheFirstGoodsOfEachRound() {
        IndexActivity activity = startIndex(new Intent(), 3);
        List<String> tags = new ArrayList<>();
        RecEveryRushReadyListAdapterTest adapter = (RecEveryRushReadyListAdapterTest) list(activity, EveryRushReadyListFragmentTest.class).getAdapter();
        // Each tag is mapped to "tag" or null, so the check depends only on whether a tag is
        // present, not on its text. Of the first five goods, only positions 0, 3 and 4 carry one.
        for (int i = 0; i < 5; i++) {
            tags.add(adapter.getGoodsAt(i).getRushRoundTag() == null ? null : "tag");
        }
        assertEquals(Arrays.asList("tag", null, null, "tag", "tag"), tags);
        // The count time of the first goods must lie in 1..3600, which is at most one hour of
        // seconds.
        long count = adapter.getGoodsAt(0).getCountTime();
        assertTrue("counts to the start of the next hour", count > 0 && count <= 3600);
    }


    @Test
    public void countdownsSplitTheSecondsAndPickTheState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<EveryRushGoodsBean> goods = new ArrayList<>(Arrays.asList(goods(3725), goods(1)));
        RecEveryRushReadyListAdapterTest ready = new RecEveryRushReadyListAdapterTest(activity, goods);
        // Position 1 is bound before position 0. Afterwards the count tags are expected to read
        // 10000003 for position 0 and 10000002 for position 1.
        ready.onBindViewHolder(ready.onCreateViewHolder(new FrameLayout(activity), 1), 1);
        RecyclerView.ViewHolder first = ready.onCreateViewHolder(new FrameLayout(activity), 0);
        ready.onBindViewHolder(first, 0);
        assertEquals(Arrays.asList(10000003, 10000002), Arrays.asList(goods.get(0).getCountTag(), goods.get(1).getCountTag()));
        // refreshCountdowns writes the remaining time into the bound holders. 3725 seconds splits
        // into 3600 + 2*60 + 5, so the fields read 01:02:05.
        ready.refreshCountdowns();
        assertEquals("01:02:05", text(first, R.id.item_countdown_view_tv_hour) + ":"
                + text(first, R.id.item_countdown_view_tv_minute) + ":" + text(first, R.id.item_countdown_view_tv_second));
        // After setGoods replaces the list with a single goods of 61 seconds, the holder at
        // position 0 must read 01:01, since 61 = 60 + 1. The holder bound at position 1 now lies
        // past the end of the list and must not stop this update.
        ready.setGoods(new ArrayList<>(Arrays.asList(goods(61))));
        ready.refreshCountdowns();
        assertEquals("a holder left past a shorter list stops no other", "01:01",
                text(first, R.id.item_countdown_view_tv_minute) + ":" + text(first, R.id.item_countdown_view_tv_second));

        RecEveryRushingListAdapterTest rushing = new RecEveryRushingListAdapterTest(activity, goods);
        // 125 seconds is under an hour, so the rushing adapter hides the hour field and shows
        // 02:05, which is 2*60 + 5.
        goods.get(0).setCountTime(125);
        RecyclerView.ViewHolder row = rushing.onCreateViewHolder(new FrameLayout(activity), 0);
        rushing.onBindViewHolder(row, 0);
        rushing.refreshCountdowns();
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        assertEquals("02:05", text(row, R.id.item_countdown_view_tv_minute) + ":" + text(row, R.id.item_countdown_view_tv_second));
        assertNull(rushing.getItem(0).getStart_time());
        // When a round reaches zero seconds, its row folds to a height of 1. Rebinding the same
        // holder after updateGoodsList must bring back WRAP_CONTENT, so a reused holder does not
        // stay folded.
        goods.get(0).setCountTime(0);
        rushing.refreshCountdowns();
        assertEquals("a round at its end folds its row", 1, row.itemView.getLayoutParams().height);
        rushing.updateGoodsList(new ArrayList<>(Arrays.asList(goods(125))));
        rushing.onBindViewHolder(row, 0);
        assertEquals("the next goods unfolds it", ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.getLayoutParams().height);
    }

    @Test
    public void theReadyCountdownsStopWithTheirView() {
        IndexActivity activity = startIndex(new Intent(), 3);
        RecEveryRushReadyListAdapterTest ready = (RecEveryRushReadyListAdapterTest) list(activity, EveryRushReadyListFragmentTest.class).getAdapter();
        // commitNow removes the tab fragment at once. After 2.1 s on the clock and an idle looper,
        // the count time of the first ready goods must be unchanged.
        activity.getSupportFragmentManager().beginTransaction().remove(find(activity, EveryRushingFragment.class)).commitNow();
        long left = ready.getGoodsAt(0).getCountTime();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("no countdown runs on", left, ready.getGoodsAt(0).getCountTime());
    }

    /**
     * Reads a TextView straight from a holder, for holders created and bound by hand outside any
     * RecyclerView.
     */
    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
