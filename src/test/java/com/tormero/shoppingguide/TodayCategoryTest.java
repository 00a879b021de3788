/*
 * Tests the category pages of the today tab. Page n of the ViewPager in IndexTodayNewsFragment
 * holds an IndexTodayCategoryFragment with cid n. Its RecCategoryGoodsListAdapter puts two header
 * rows before the goods, and the second header holds the sort bar. The tests cover the first load,
 * and a picked sort that is stored in OrderByStoreImpl under category_<cid>, sent as order= and
 * restored on reopening. They also cover appending a page on scroll, showing earlier goods with
 * the error layout when the server fails, and the adapter's position rules on a bare Activity.
 */
package com.tormero.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormero.shoppingguide.adapter.RecCategoryGoodsListAdapter;
import com.tormero.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.tormero.shoppingguide.db.OrderByStoreImpl;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.presenter.apresenter.GoodsListPresenter;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TodayCategoryTest extends AppTestBase {

    /**
     * Starts a fresh IndexActivity on tab 0, jumps the pager to the page without animation, and
     * returns the list of the child whose cid matches the page number, or null. Because every call
     * starts a new activity, the restore test and the failure test can use it to reopen a page.
     */
    private RecyclerView openCategoryPage(int page) {
        IndexActivity activity = startIndex(new Intent(), 0);
        IndexTodayNewsFragment.viewPager.setCurrentItem(page, false);
        Screen.settle(server);
        for (android.support.v4.app.Fragment fragment : find(activity, IndexTodayNewsFragment.class)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof IndexTodayCategoryFragment
                    && ((IndexTodayCategoryFragment) fragment).getCid().equals(String.valueOf(page))) {
                return (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /**
     * Position 1 is the sort header. Scrolling to the top and waiting makes sure it is laid out
     * before the cast.
     */
    private TodayCategoryListHeader2VH sortBar(RecyclerView list) {
        list.scrollToPosition(0);
        Screen.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return (TodayCategoryListHeader2VH) list.findViewHolderForAdapterPosition(1);
    }

    @Test
    public void aCategoryPageShowsItsHeaderAndGoods() {
        RecyclerView list = openCategoryPage(1);
        RecCategoryGoodsListAdapter adapter = (RecCategoryGoodsListAdapter) list.getAdapter();
        assertTrue(requests("goods/list").get(requests("goods/list").size() - 1).contains("cid=1"));
        // 2 headers + 10 goods + footer = 13.
        assertEquals("two headers, 10 goods, the footer", 13, adapter.getItemCount());
        assertEquals("女装", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_tv_category_title)).getText().toString());
        assertEquals("default", sortBar(list).orderByView.getOrderTagSelected());
    }

    @Test
    public void aPickedSortIsSavedSentAndRestored() {
        RecyclerView list = openCategoryPage(1);
        // Child 3 picks price. The choice is stored under category_1 and sent as order=price. The
        // goods at adapter position 2, the first one after the two headers, must be the cheapest,
        // 5.50.
        sortBar(list).orderByView.getChildAt(3).performClick();
        Screen.settle(server);
        assertEquals("price", new OrderByStoreImpl().getListOrderBy("category_1"));
        assertTrue(requests("goods/list").get(requests("goods/list").size() - 1).contains("order=price"));
        RecCategoryGoodsListAdapter adapter = (RecCategoryGoodsListAdapter) list.getAdapter();
        assertEquals("5.50", adapter.getGoods(2).getPrice());

        // A fresh activity reopens page 1. It must select price on its own and send order=price
        // again.
        RecyclerView again = openCategoryPage(1);
        assertEquals("price", sortBar(again).orderByView.getOrderTagSelected());
        assertTrue(requests("goods/list").get(requests("goods/list").size() - 1).contains("order=price"));
    }

    @Test
    public void theNextPageComesInBelowTheGoods() {
        JsonArray all = server.data.getAsJsonArray("goods");
        // Copies of goods 0, 3, 6, 9 and 12 are added with new ids 9000 to 9004. The category then
        // has enough goods for page 2 to bring the total to 15.
        for (int i = 0; i < 5; i++) {
            JsonObject more = all.get(3 * i).getAsJsonObject().deepCopy();
            more.addProperty("id", "900" + i);
            all.add(more);
        }
        RecyclerView list = openCategoryPage(1);
        List<Integer> rows = follow(list.getAdapter());
        list.scrollBy(0, 100000);
        Screen.settle(server);
        assertTrue(requests("goods/list").get(requests("goods/list").size() - 1).contains("page=2"));
        // 2 headers + 15 goods + footer + one extra item, because 15 is odd, gives 19.
        assertEquals("two headers, 15 goods, the footer and the extra item", 19, list.getAdapter().getItemCount());
        assertRowsFollowTheAdapter(list.getAdapter(), rows);
    }

    @Test
    public void theCachedGoodsShowWhenTheServerFails() {
        // The first open loads page 2 while the server works. The second open, with the server
        // failing, must still list 13 rows and show the error layout found two parents above the
        // list.
        openCategoryPage(2);
        server.failing = true;
        RecyclerView list = openCategoryPage(2);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void positionsCountTheTwoHeaders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GoodsNormalBean> goods = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            goods.add(new GoodsNormalBean());
        }
        // A presenter that ignores events is enough, because no event is fired in this test.
        RecCategoryGoodsListAdapter adapter = new RecCategoryGoodsListAdapter(activity, new GoodsListPresenter() {
            @Override
            public void onAdapterEvent(int code) {
            }
        }, "1", goods, "t");
        // With 5 goods, the headers -1 and -2 sit at positions 0 and 1, the goods fill 2..6 as
        // type 0, and the footer -3 is at 7. An extra item of view type 8 sits at position 8, for
        // a count of 9. getGoods(2) maps back to goods index 0.
        assertEquals(9, adapter.getItemCount());
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(-2, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(6));
        assertEquals(-3, adapter.getItemViewType(7));
        assertEquals(8, adapter.getItemViewType(8));
        assertEquals(goods.get(0), adapter.getGoods(2));
    }
}
