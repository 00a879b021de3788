/*
 * Checks how IndexActivity switches its bottom tabs. After showTab(i), only the fragment at index
 * i of the six tab fragments, listed in bar order, is not hidden. The hide and show hooks are
 * observed through static flags on IndexNineNineFragment and EveryRushingFragment. A second test
 * sends a back press on the personal tab, index 5, and expects the activity to finish.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.view.KeyEvent;

import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void theBottomBarShowsEachTabAndHidesTheOthers() {
        IndexActivity activity = startIndex(new Intent(), 0);
        // The order of this list must match the indices passed to showTab, because the loop
        // expects index i to be the only shown fragment.
        List<Class<?>> tabs = Arrays.<Class<?>>asList(IndexTodayNewsFragment.class, IndexDdqFragment.class,
                IndexNineNineFragment.class, EveryRushingFragment.class, IndexEditorSayFragment.class,
                IndexPersonalFragment.class);
        for (int shown = 0; shown < tabs.size(); shown++) {
            activity.showTab(shown);
            for (int i = 0; i < tabs.size(); i++) {
                assertEquals(i != shown, find(activity, tabs.get(i).asSubclass(android.support.v4.app.Fragment.class)).isHidden());
            }
        }
        // The flag is false here even though the loop above showed tab 2, because the loop ended
        // on tab 5, which hid tab 2 again.
        assertFalse(IndexNineNineFragment.tabActive);
        activity.showTab(2);
        assertTrue("the shown tab gets onVisible", IndexNineNineFragment.tabActive);
        activity.showTab(0);
        assertFalse("the hidden tab gets onInvisible", IndexNineNineFragment.tabActive);
        activity.showTab(3);
        assertTrue(EveryRushingFragment.statRunning);
        activity.showTab(0);
        // Hiding tab 3 must clear statRunning, which was set when the tab was shown.
        assertFalse("onInvisible still sees the tab as it was, visible", EveryRushingFragment.statRunning);
    }

    @Test
    public void backThatNoTabConsumesClosesTheApp() {
        IndexActivity activity = startIndex(new Intent(), 5);
        // A down event and an up event together make one full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
