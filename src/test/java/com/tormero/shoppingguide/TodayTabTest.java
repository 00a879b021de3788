package com.tormero.shoppingguide;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayTabTest extends AppTestBase {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Screen.waitFor idles the main looper for up to about ten seconds until an activity start is
     * recorded. getNextStartedActivity then consumes that start, so a later call sees only the
     * next one.
     */
    private String nextUrl(IndexActivity activity) {
        Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void titleCategoriesSearchAndFloatAdComeFromTheServer() {
        IndexActivity activity = startIndex(new Intent(), 0);
        View today = find(activity, IndexTodayNewsFragment.class).getView();
        assertEquals("大家都在搜：保温杯", ((TextView) today.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        // The server sends the category list, and the pager adds a new-arrivals page in front of
        // it. Page title 2 is therefore the second category.
        assertEquals("new arrivals, then one page per category", 4, IndexTodayNewsFragment.viewPager.getAdapter().getCount());
        assertEquals("居家", IndexTodayNewsFragment.viewPager.getAdapter().getPageTitle(2));

        today.findViewById(R.id.linear_title_search_rec).performClick();
        // The server's link answers put its own base URL in front of the relative target, so the
        // expected value is server.url() plus "search".
        assertEquals(server.url() + "search", nextUrl(activity));

        assertTrue(today.findViewById(R.id.drag_float_view_index_ad).isShown());
        today.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals(server.url() + "activity/float", nextUrl(activity));
    }

    @Test
    public void theDeployPopListsThePagesAndBackClosesIt() {
        IndexActivity activity = startIndex(new Intent(), 0);
        View today = find(activity, IndexTodayNewsFragment.class).getView();
        View pop = today.findViewById(R.id.layout_today_pop);
        // While the pop is closed, handleBackKey must return false so that the activity still
        // handles back.
        assertFalse("back with the pop closed is left to the activity", IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, BACK));

        today.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = (GridView) today.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue("back with the pop open is consumed", IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, BACK));

        today.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // A click on grid position 3 must move the pager to page 3, the last of the four pages.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void aPushOpensItsCategoryAndAnUnknownOneStaysOnTheFirstPage() {
        startIndex(new Intent().putExtra(IndexActivity.EXTRA_CID, "3"), 0);
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        // The flag must be clear once the jump to the pushed category is done.
        assertFalse(IndexActivity.pushJumpPending);

        // The cid "99" matches no category, so the pager stays on its first page.
        startIndex(new Intent().putExtra(IndexActivity.EXTRA_CID, "99"), 0);
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // The failing flag makes the server answer every route with HTTP 500, so the first load
        // fails.
        server.failing = true;
        IndexActivity activity = startIndex(new Intent(), 0);
        View today = find(activity, IndexTodayNewsFragment.class).getView();
        assertTrue(today.findViewById(R.id.linear_error_reload).isShown());

        server.failing = false;
        today.findViewById(R.id.btn_error_reload).performClick();
        // settle returns only after the server's request count stays unchanged for ten polls in a
        // row. Otherwise the reload's answers could arrive after the assertions run.
        Screen.settle(server);
        assertFalse(today.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(4, IndexTodayNewsFragment.viewPager.getAdapter().getCount());
    }
}
