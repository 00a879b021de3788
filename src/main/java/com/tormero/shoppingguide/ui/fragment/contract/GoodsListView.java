/*
 * Declares what a goods-list presenter reads from its view: the host activity, the list with its
 * linear layout manager, the swipe layout and the tab indicator. It also exposes the float-button
 * views with their current and total number texts and the back-to-top row, the empty, loading and
 * error-reload layouts, and the reload button.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;

public interface GoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabIndicator getIndicator();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
