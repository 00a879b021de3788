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

    RelativeLayout getHeaderLayout();

    LinearLayout getTabLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getEmptyLayout();

    View getTimerView();

    LinearLayout getErrorReloadLayout();

    void notifyParentReset();

    GridLayoutManager getLayoutManager();
}
