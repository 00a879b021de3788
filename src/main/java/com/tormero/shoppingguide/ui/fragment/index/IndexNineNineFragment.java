/*
 * Shows two list pages in a view pager with a custom tab strip above them, and marks with log
 * lines and the static tabActive flag when this screen becomes visible or hidden. onCreateView
 * binds the fields after the base class has built the view. inflateContentView stores the
 * floating-button views in static fields that the static getters return. initView reads the tab
 * titles from a string array, creates a NineNineListFragment for each of the first two, and links
 * the adapter, pager and tab layout. initPresenter is empty, so no presenter takes part.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.tormero.shoppingguide.ui.fragment.NineNineListFragment;
import com.tormero.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.tormero.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc ：首页 - 9.9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener
{

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These are static, so each inflateContentView overwrites them with the newest instance's
     * views, and they stay null until some instance has inflated its layout.
     */
    private static TextView textCurrentNum;
    private static TextView textTotalNum;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    //自定义的选项卡布局
    private CustomTabLayout tabLayout;
    //选项卡标题集合
    private List<TabIndicator> tabItems = new ArrayList<>();
    private String[] tabNames;

    /**
     * Set true in onVisible and back to false in onInvisible, but only after the fragment has been
     * shown.
     */
    public static boolean tabActive = false;

    public static RelativeLayout getRelativeFloatBtn()
    {
        return relativeFloatBtn;
    }

    public static TextView getTextCurrentNum()
    {
        return textCurrentNum;
    }

    public static TextView getTextTotalNum()
    {
        return textTotalNum;
    }

    public static LinearLayout getLinearFloatBtnToTop()
    {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum()
    {
        return linearFloatBtnNum;
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // isStatStarted is inherited from BaseFragment, and when it is false, hiding the fragment
        // neither logs the END line nor clears tabActive.
        if (isStatStarted)
        {
            AppLog.log("STAT_LOG_TAG-END->tab_nine");
            tabActive = false;
        }
    }

    @Override
    protected void lazyLoad()
    {

    }

    @Override
    protected void initView()
    {
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout)tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, because indexes 0 and 1 are read directly; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> tabNameList = Arrays.asList(tabNames);
        adapter.setData(tabNameList, childFragments);
        viewpager.setAdapter(adapter);

        // Builds one TabIndicator per title in array order, so the first indicator is titled like
        // the first pager page.
        for(String name : tabNameList)
        {
            TabIndicator tabIndicator = new TabIndicator();
            tabIndicator.setTitle(name);
            tabItems.add(tabIndicator);
        }
        // The tab layout gets the pager after its adapter is set and the indicator list after it
        // is filled.
        tabLayout.setupWithViewPager(viewpager, tabItems);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages neither list fragment is torn down when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binding after super.onCreateView means the bound fields are still null while the base
        // class builds the view; unbind in onDestroyView nulls them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        textCurrentNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textTotalNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        // The flag is set before resetState is called, and it is set on every show, not only the
        // first.
        tabActive = true;
        AppLog.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.resetState();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AppLog.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-onResume->tab_nine");

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-onPause->tab_nine");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the four bound fields are cleared; the static floating-button views keep their
        // references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v)
    {
    }

}
