/*
 * Lists the getters a goods screen must provide when it implements this interface: launch intent,
 * host activity, swipe-to-load container, top and bottom bars, title and subtitle, and error and
 * loading layouts with a retry button. It also covers the grid RecyclerView with its layout
 * manager and two spacing decorations. It keeps no state; callers reach each widget through these
 * getters.
 */
package com.tormero.shoppingguide.ui.activity.view.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.util.SpaceItemDecoration;

/**
 * des：9块9全部商品视图操作接口
 */

public interface NineNieViews {

    Intent getLaunchIntent();

    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getTopLayout();

    LinearLayout getBottomLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getRetryButton();

    GridLayoutManager getLayoutManager();

    RecyclerView getRecyclerView();

    SpaceItemDecoration getItemDecoration();

    SpaceItemDecoration getHeaderDecoration();
}
