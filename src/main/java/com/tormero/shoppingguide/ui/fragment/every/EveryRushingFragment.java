/*
 * Hosts a banner image above a two-page pager: page 0 is EveryRushingListFragment1120 with type
 * "1", and page 1 is the ready list with type "2". inflateContentView stores the pager, the
 * cut-line view and the swipe layout in static fields, which initView then uses and which the
 * ready list reads while scrolling. Tapping a tab header or swiping the pager restyles both
 * headers so the selected one is taller and uses the selected drawables and colors. A pull refresh
 * reloads the page in view, and visibility changes set statRunning and log start and end.
 */
package com.tormero.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.tormero.shoppingguide.ui.fragment.NineNineListFragment;
import com.tormero.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.util.common.DensityUtil;
import com.tormero.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 限时抢购
 *
 */

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener {

    // 标识模块页面是否正在显示
    public static boolean statRunning = false;
    /**
     * Static so the child pages can read its screen position; each inflate overwrites it, so it
     * holds the most recently inflated page's view.
     */
    public static View cutLineView;
    public static SwipeToLoadLayout swipeLayout;
    private BaseChildFragmentAdapter pagerAdapter;

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;

    /**
     * Static so setTabPosition can reach it without an instance; it stays null until a view has
     * been inflated.
     */
    static ViewPager viewPager;

    private String[] tabNames;

    private String bannerUrl;

    /**
     * Pages in tab order; onRefresh indexes this list by the pager's current item.
     */
    private List<BaseChildFragment> tabFragments = new ArrayList<>();

    public static EveryRushingFragment newInstance(String brand, String banner) {
        Bundle args = new Bundle();
        args.putString("tag", brand);
        // banner 图地址
        args.putString("banner", banner);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Moves the most recently inflated pager; it needs a view to have been inflated, since
     * viewPager is null before that.
     */
    public static void setTabPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    /***
     * 设置当前可视位置
     */
    private void selectTab(int position) {
        // The pager moves first; the explicit restyle covers the case where the pager is already
        // on that page and onPageSelected does not fire, as with selectTab(0) at start.
        viewPager.setCurrentItem(position);
        if (0 == position) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    /***
     * 选中抢购中 Tab
     */
    private void selectRushingTab() {
        // The selected header gets 40 dip and the selected drawable while the other gets 35 dip;
        // selectReadyTab mirrors this, so the two methods must change together.
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(params);

        LinearLayout.LayoutParams params2 =
                (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        params2.height = DensityUtil.dipToPx(activity.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(params2);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /***
     * 选中待抢购 Tab
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(params);

        LinearLayout.LayoutParams params2 =
                (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        params2.height = DensityUtil.dipToPx(activity.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(params2);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }


    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Pull refresh starts switched off.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // This order fixes the indexes that onRefresh and onPageSelected test: 0 is the rushing
        // list and 1 is the ready list.
        tabFragments.add(EveryRushingListFragment1120.newInstance("1"));
        tabFragments.add(EveryRushReadyListFragmentTest.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // Names from the string array label the pages in the same order as tabFragments.
        List<String> tabNamesList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabNamesList, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both alive, so the ready list keeps its timers and
        // scroll position while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes restyle the headers here, the same way tab taps do through selectTab.
                if (0 == position) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });

        selectTab(0);

        // bannerUrl comes from the "banner" argument read in inflateContentView.
        Glide.with(getActivity()).load(bannerUrl)
                .into(iv_every_rushing_banner);


        // Registered only after the pages exist, because onRefresh indexes tabFragments.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // 运行 base 中的 加载 View 的方法
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // 使用 butterknife 进行绑定 view 控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // statRunning is cleared and the end logged only while isVisibleToUser is true.
        if (isVisibleToUser) {
            statRunning = false;
            AppLog.log("STAT_LOG_TAG-END->" + "tab_nine");
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // These static fields are overwritten on each inflate, so the last inflated page's views
        // win.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        Bundle bundle = getArguments();
        bannerUrl = bundle.getString("banner");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.log("STAT_LOG_TAG-onStart->" + "tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-onResume->" + "tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-onPause->" + "tab_nine");
    }

    @Override
    public void onRefresh() {
        // Page 0 relays out its view and calls its own onRefreshData; page 1 goes through the
        // static refresh, which reloads whichever ready list last built its view. Any other index
        // does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                tabFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                tabFragments.get(viewPager.getCurrentItem()).onRefreshData();
                break;
            case 1:
                EveryRushReadyListFragmentTest.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Set on every call and not only the first; NineNineListFragment.resetState also runs each
        // time.
        statRunning = true;
        AppLog.log("STAT_LOG_TAG-START->" + "tab_nine");
        NineNineListFragment.resetState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields only; the static pager, cut line and swipe layout keep
        // their views.
        ButterKnife.unbind(this);
    }

}
