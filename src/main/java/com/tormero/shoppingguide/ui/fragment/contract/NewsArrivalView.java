/*
 * Declares what a news-arrival presenter uses: the host activity, a RecyclerView with its grid
 * layout manager and swipe layout, the float-button views, a cut-line view and the error-reload
 * layout.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    View getViewCutLine();

    LinearLayout getErrorReloadLayout();

    /**
     * Unlike the getters, this asks the view itself to notify its parent to reset.
     */
    void notifyParentReset();

    GridLayoutManager getLayoutManager();
}
