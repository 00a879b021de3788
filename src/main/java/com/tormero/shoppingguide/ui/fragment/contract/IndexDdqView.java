/*
 * Declares what an index Ddq presenter reads from its view: the host activity, the pager, the
 * fragment itself, the tab background, and the loading and error-reload views.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;

public interface IndexDdqView {

    Activity getHostActivity();

    HackyViewPager getViewPager();

    BaseFragment getFragment();

    RelativeLayout getTabBackgroundLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
