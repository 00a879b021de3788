/*
 * Declares the getters an index screen must supply so other code can reach its views: the host
 * activity and its BaseFragment, a title logo layout and image, a hot-search text, a GridView, a
 * DragFloatView, a HackyViewPager with its CustomTabLayout and a divider view, an error layout and
 * a floating ad image.
 */
package com.tormero.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.widget.DragFloatView;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexFragmentView {

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescView();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridTodayDeployPop();

    DragFloatView getDragFloatView();

    HackyViewPager getViewPager();

    View getViewCutLineIndicator();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatImageAd();
}
