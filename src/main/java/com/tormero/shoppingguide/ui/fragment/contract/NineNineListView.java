/*
 * Declares what a nine-nine list presenter reads from its view: the host activity, the list with
 * its grid manager, the swipe layout and the order-by view, the category tag, the float-button
 * views, and the error, loading and reload views.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

public interface NineNineListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The only plain value in this contract, so the category tag is read from the view each time
     * it is needed.
     */
    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
