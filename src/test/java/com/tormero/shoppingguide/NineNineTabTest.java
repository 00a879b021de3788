/*
 * Tests the 9.9 tab of IndexActivity, index 2, whose IndexNineNineFragment holds one
 * NineNineListFragment per category tag in a ViewPager. The visible page loads and appends on
 * scroll, while the page out of sight stays without an adapter. The order bar reloads page 1
 * sorted by sales. Switching pages and then leaving the tab writes a paired end and start to the
 * stat log and clears tabActive.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.NineNineListFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NineNineTabTest extends AppTestBase {

    /**
     * Returns the view of the child page whose category tag equals the given one, or null when
     * none matches. equals is called on getCategoryTag(), so a list page with a null tag would
     * throw.
     */
    private View page(IndexActivity activity, String tag) {
        for (Fragment fragment : find(activity, IndexNineNineFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof NineNineListFragment && ((NineNineListFragment) fragment).getCategoryTag().equals(tag)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void eachPageShowsTheGoodsOfItsTagPageByPage() {
        IndexActivity activity = startIndex(new Intent(), 2);
        View page = page(activity, "9.9包邮");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        RecForecastGoodsListAdapter adapter = (RecForecastGoodsListAdapter) list.getAdapter();
        assertEquals(11, adapter.getItemCount());
        assertFalse(page.findViewById(R.id.linear_loading).isShown());
        // A null adapter shows that the 19.9 page has not loaded.
        assertEquals("the page out of sight has not loaded", null,
                ((RecyclerView) page(activity, "19.9特惠").findViewById(R.id.swipe_target)).getAdapter());

        // The rows are taken from follow before the scroll and checked against the adapter by
        // assertRowsFollowTheAdapter after the append.
        List<Integer> rows = follow(adapter);
        list.scrollBy(0, 100000);
        Screen.settle(server);
        // 15 goods is odd, so the footer and the filler are both added: 17.
        assertEquals("15 goods, the footer and the filler", 17, adapter.getItemCount());
        assertRowsFollowTheAdapter(adapter, rows);
        assertEquals("15", IndexNineNineFragment.getTextTotalNum().getText().toString());
        assertTrue(IndexNineNineFragment.getRelativeFloatBtn().isShown());
    }

    @Test
    public void theOrderBarReloadsInTheChosenOrder() {
        IndexActivity activity = startIndex(new Intent(), 2);
        View page = page(activity, "9.9包邮");
        ((GoodsListOrderByView) page.findViewById(R.id.order_view_nine_nine_list)).getChildAt(2).performClick();
        Screen.settle(server);
        String last = requests("goods/list").get(requests("goods/list").size() - 1);
        assertTrue(last, last.contains("order=sales") && last.contains("page=1"));
        RecForecastGoodsListAdapter adapter = (RecForecastGoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        // Sales arrive as strings and are parsed as ints. Each of the first 10 goods must sell at
        // least as many as the next.
        for (int i = 1; i < 10; i++) {
            assertTrue("the most sold first", Integer.parseInt(adapter.getGoodsItem(i - 1).getSales())
                    >= Integer.parseInt(adapter.getGoodsItem(i).getSales()));
        }
    }

    @Test
    public void pageStartAndEndArePaired() {
        IndexActivity activity = startIndex(new Intent(), 0);
        activity.showTab(2);
        Screen.settle(server);
        assertTrue(IndexNineNineFragment.tabActive);
        // Clearing the log once the tab is active keeps only the lines that follow. The whole log
        // must then equal an end line followed by a start line that names the 19.9特惠 page.
        ShadowLog.clear();
        ((ViewPager) find(activity, IndexNineNineFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        Screen.settle(server);
        activity.showTab(0);
        assertEquals(Arrays.asList("end", "start NineNineListFragment_categoryTag=19.9特惠"), statLog());
        assertFalse(IndexNineNineFragment.tabActive);
    }
}
