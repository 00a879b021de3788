/*
 * Exercises the new-arrivals page, an IndexTodayNewsArrivalFragment inside IndexTodayNewsFragment
 * on tab 0. The tests cover the first load, appending a page on scroll, the float button with its
 * total and back-to-top, pull-to-refresh, the error layout and its reload button, and a tap that
 * opens a goods page. The last test builds RecForecastGoodsListAdapter by hand to pin down how the
 * item count and view types follow from the goods count: a footer of type -1 always, plus an
 * invisible filler when the count is odd.
 */
package com.tormero.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsArrivalTest extends AppTestBase {

    /**
     * Returns the swipe_target list of the new-arrivals child page. It throws if that page has no
     * view yet.
     */
    private RecyclerView list(IndexActivity activity) {
        IndexTodayNewsArrivalFragment page = find(find(activity, IndexTodayNewsFragment.class), IndexTodayNewsArrivalFragment.class);
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void theNewGoodsFillTheGridPageByPageAndATapOpensTheGoods() {
        IndexActivity activity = startIndex(new Intent(), 0);
        RecyclerView list = list(activity);
        RecForecastGoodsListAdapter adapter = (RecForecastGoodsListAdapter) list.getAdapter();
        assertEquals("10 goods and the footer", 11, adapter.getItemCount());
        assertEquals("保温杯", adapter.getGoodsItem(0).getTitle());

        // Scrolling far past the end triggers the next load. The second goods/list request must
        // ask for page=2.
        list.scrollBy(0, 100000);
        Screen.settle(server);
        // 13 goods is odd, so the footer and the filler are both added: 13 + 2 = 15.
        assertEquals("the second page, 3 goods, is appended", 13 + 2, adapter.getItemCount());
        assertTrue(requests("goods/list").get(1).contains("page=2"));
        // After the scroll, the float button is shown with the loaded total of 13. Clicking to-top
        // hides it again.
        assertTrue(IndexTodayNewsFragment.getRelativeFloatBtn().isShown());
        assertEquals("13", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());

        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        assertFalse(IndexTodayNewsFragment.getRelativeFloatBtn().isShown());

        // Scrolling back and idling lays out position 1 before the tap. That row must open
        // goods/1002.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(server.url() + "goods/1002", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pullToRefreshReloadsTheParentAndThePage() {
        IndexActivity activity = startIndex(new Intent(), 0);
        IndexTodayNewsArrivalFragment page = find(find(activity, IndexTodayNewsFragment.class), IndexTodayNewsArrivalFragment.class);
        // Request counts are taken before the refresh. Afterwards there must be exactly one more
        // index/title request, since the parent reloads its titles, and at least one more
        // goods/list request.
        int titles = requests("index/title").size();
        int goods = requests("goods/list").size();
        page.onRefresh();
        Screen.settle(server);
        assertEquals(titles + 1, requests("index/title").size());
        assertTrue(requests("goods/list").size() > goods);
    }

    @Test
    public void aFailedPageShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // The failure is switched on before start so that the first load fails. It is switched off
        // again before the reload click, so the retry fills the 11 rows.
        server.failing = true;
        IndexActivity activity = startIndex(new Intent(), 0);
        View page = find(find(activity, IndexTodayNewsFragment.class), IndexTodayNewsArrivalFragment.class).getView();
        assertTrue(page.findViewById(R.id.linear_error_reload).isShown());
        server.failing = false;
        page.findViewById(R.id.btn_error_reload).performClick();
        Screen.settle(server);
        assertFalse(page.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(11, list(activity).getAdapter().getItemCount());
    }

    /**
     * Builds count empty GoodsNormalBean objects. Only the count matters to the layout rules
     * checked below.
     */
    private static List<GoodsNormalBean> goods(int count) {
        List<GoodsNormalBean> goods = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            goods.add(new GoodsNormalBean());
        }
        return goods;
    }

    @Test
    public void anEvenCountAddsTheFooterAndAnOddCountAlsoTheFiller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With 4 goods, positions 0..3 are type 0 and the footer of type -1 sits at 4, for a count
        // of 5. With 5 goods, the footer is at 5 and a filler of type 6 is at 6, for a count of 7.
        // The filler's view is created INVISIBLE.
        RecForecastGoodsListAdapter even = new RecForecastGoodsListAdapter(activity, goods(4));
        assertEquals(5, even.getItemCount());
        assertEquals(0, even.getItemViewType(3));
        assertEquals(-1, even.getItemViewType(4));

        RecForecastGoodsListAdapter odd = new RecForecastGoodsListAdapter(activity, goods(5));
        assertEquals(7, odd.getItemCount());
        assertEquals(0, odd.getItemViewType(4));
        assertEquals(-1, odd.getItemViewType(5));
        assertEquals(6, odd.getItemViewType(6));
        FrameLayout parent = new FrameLayout(activity);
        assertEquals(View.INVISIBLE, odd.onCreateViewHolder(parent, 6).itemView.getVisibility());

        RecyclerView.ViewHolder footer = even.onCreateViewHolder(parent, -1);
        // After setPageSize(3), the footer bound at position 4 must read 没有更多了.
        even.setPageSize(3);
        even.onBindViewHolder(footer, 4);
        assertEquals("没有更多了", ((TextView) footer.itemView.findViewById(R.id.tv_load_footer)).getText().toString());
    }
}
