/*
 * Starts NineNieActivity on its own with a category tag extra and checks both ViewPager pages. The
 * CategoryFragment page loads goods for the tag and appends more on scroll. The
 * CommonCategoryListFragment page reloads sorted when its order bar is clicked. The tests also
 * check that ActivityCollector registers and drops the activity across its lifecycle, that stat
 * lines are logged at start and end, and that finishAll finishes other activities but leaves
 * IndexActivity running.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.activity.NineNieActivity;
import com.tormero.shoppingguide.ui.activity.base.ActivityCollector;
import com.tormero.shoppingguide.ui.fragment.CategoryFragment;
import com.tormero.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NineNieActivityTest extends AppTestBase {

    /**
     * Scans the activity's top-level fragments and returns the swipe_target list of the first one
     * of the given type. It returns null when none is attached.
     */
    private RecyclerView list(NineNieActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    @Test
    public void bothPagesShowTheGoodsOfTheTagAndStatsCarryTheIntentTag() {
        ActivityController<NineNieActivity> controller = Robolectric.buildActivity(NineNieActivity.class, new Intent()
                .putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, "19.9特惠").putExtra("intent_tag", "home")).setup();
        NineNieActivity activity = controller.get();
        Screen.settle(server);
        assertTrue(ActivityCollector.activities.contains(activity));
        // The start stat line joins the activity name with the intent_tag extra, home.
        assertTrue(statLog().contains("start NineNieActivity-home"));

        RecyclerView all = list(activity, CategoryFragment.class);
        assertEquals(11, all.getAdapter().getItemCount());
        // The tag is sent as category_tag. Only the 19.9 prefix is checked, so however the rest of
        // the tag is encoded does not affect this check.
        assertTrue(requests("goods/list").get(0).contains("category_tag=19.9"));
        all.scrollBy(0, 100000);
        Screen.settle(server);
        // 15 goods is odd, so the footer and the filler are both added: 17.
        assertEquals("15 goods, footer, filler", 17, all.getAdapter().getItemCount());
        assertEquals("15", NineNieActivity.getTvFloatBtnNumTotal().getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screen.settle(server);
        RecyclerView sorted = list(activity, CommonCategoryListFragment.class);
        ((GoodsListOrderByView) ((android.view.View) sorted.getParent().getParent().getParent())
                .findViewById(R.id.order_view_nine_nine_list)).getChildAt(3).performClick();
        Screen.settle(server);
        assertEquals("the cheapest first", "5.50", ((RecForecastGoodsListAdapter) sorted.getAdapter()).getGoodsItem(0).getPrice());

        // Pausing, stopping and destroying the activity must log the end line and remove it from
        // ActivityCollector.activities.
        controller.pause().stop().destroy();
        assertTrue(statLog().contains("end"));
        assertFalse(ActivityCollector.activities.contains(activity));
    }

    @Test
    public void finishAllKeepsTheHomeScreen() {
        IndexActivity index = startIndex(new Intent(), 0);
        NineNieActivity nine = Robolectric.buildActivity(NineNieActivity.class).setup().get();
        // The collector holds the activities in the order they were created.
        assertEquals(Arrays.asList(index, nine), ActivityCollector.activities);
        ActivityCollector.finishAll();
        assertTrue(nine.isFinishing());
        assertFalse(index.isFinishing());
    }
}
