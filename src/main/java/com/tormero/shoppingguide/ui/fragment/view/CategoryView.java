/*
 * Declares the getters a category list screen must supply: the host activity, a BetterRecyclerView
 * with its GridLayoutManager and SwipeToLoadLayout, a RelativeLayout holding a current and a total
 * count and a to-top layout, an error layout with its reload button, and a category tag string.
 */
package com.tormero.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;

public interface CategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
