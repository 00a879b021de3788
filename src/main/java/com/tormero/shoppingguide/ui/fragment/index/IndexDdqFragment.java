/*
 * Shows a rush-buy screen and leaves its data work to a presenter, which reaches the loading,
 * error, tab and pager views through the IndexDdqView getters. initPresenter must run before
 * initView, because initView sets the title, inserts the rush-hour tab indicator and then asks the
 * presenter to fetch data. inflateContentView stores the floating-button views in static fields,
 * and initView does the same for the tab layout. Through these static getters, other classes reach
 * whichever instance inflated last. onDestroyView clears the bound fields but leaves these statics
 * as they are.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：首页 - 限时抢
 */
public class IndexDdqFragment extends BaseFragment implements IndexDdqView
{


    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //自定义的选项卡布局
    static CustomTabLayout tabLayout;
    //选项卡标题集合
    public static List<TabIndicator> tabItems = new ArrayList<>();

    /**
     * Assigned only in initPresenter; initView calls fetchData on it, so initPresenter has to run first.
     */
    private IndexDdqPresenter presenter;
    /**
     * These are static, so each inflateContentView overwrites them with the newest instance's
     * views; the static getters below return null until some instance has inflated its layout.
     */
    private static TextView textCurrentNum;
    private static TextView textTotalNum;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * This is only a default, which initView replaces before it sets the title text.
     */
    private String title = "Title";

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTextCurrentNum() {
        return textCurrentNum;
    }

    public static TextView getTextTotalNum() {
        return textTotalNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns whatever the last initView found; null until initView has run once.
     */
    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * The tag goes into the arguments bundle under the key "tag", which the framework keeps when
     * it re-creates the fragment, unlike a constructor parameter.
     */
    public static IndexDdqFragment newInstance(String tag)
    {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; the fetch is started from initView instead.
     */
    @Override
    protected void lazyLoad()
    {

    }

    @Override
    protected void initView()
    {
        //设置标题
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // Inflating with tab as parent but attachToRoot false gives the indicator the parent's
        // layout params, and addView then attaches it, so the lookup on the next line can find the
        // custom tab layout inside it.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // The cast fails if the view with that id is not a CustomTabLayout, and each call of
        // initView overwrites the static field.
        tabLayout = (CustomTabLayout)tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // Needs the presenter created in initPresenter.
        presenter.fetchData();
    }

    @Override
    public void initPresenter()
    {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the nine @Bind fields through the ViewBinder; the statics found in
        // inflateContentView and initView keep pointing at this view hierarchy.
        ButterKnife.unbind(this);
    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code, so a volume key code,
     * for example, gives true.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return  true;
    }

    @Override
    public Activity getHostActivity() {
        // activity is the field inherited from BaseFragment.
        return activity;
    }

    /**
     * This adds nothing to the base class, and unlike IndexNineNineFragment it does not bind
     * fields here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * This and the getters below return the bound fields, so they give null after onDestroyView's
     * unbind.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout()
    {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout()
    {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With attachToRoot false the layout is returned rather than added to container. The
        // floating-button lookups that follow search rootView directly, so they do not depend on
        // the bound fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        textCurrentNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textTotalNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

}
