/*
 * Hosts the "tab_today" screen: a title bar, a tab strip, a pager, and a drop-down grid, the
 * deploy menu, for picking a pager page. Views are found in two ways. ButterKnife fills the
 * instance fields in onCreateView, while inflateContentView stores other views in static fields.
 * The static entry points jumpToPushPage, handleBackKey and the reload methods use those static
 * fields and need no instance. Loading, adapters and tab setup go through a static presenter built
 * in initPresenter, which receives this fragment as its IndexFragmentView. The menu's open or
 * closed state is the static deployState, which setDeployPopVisible flips while running rotate and
 * pop animations.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.cache.prefs.TodayClassifyStore;
import com.tormero.shoppingguide.model.db.Today_Classify;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.widget.DragFloatView;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tormero.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 今日新闻模块
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    private CustomTabLayout tabLayout;
    /**
     * The static views below are looked up by hand in inflateContentView, because ButterKnife cannot
     * bind static fields. They always point at the most recently inflated view, so the static
     * methods can reach them without an instance.
     */
    public static HackyViewPager viewPager;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static Animation deployRotateAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    // 0：展开菜单收起，1：展开菜单显示
    private static int deployState;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Shared by all instances, and each initPresenter call replaces it. The static reload methods
     * dereference it, so they throw NullPointerException if called before initPresenter has run.
     */
    private static IndexTodayNewsPresenter presenter;
    /**
     * jumpToPushPage sets this to whether it acted on a pending push jump, and onDestroyView
     * clears it.
     */
    public static boolean todayPopShown = false;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    public static void reloadDataList() {
        presenter.loadDataList();
    }

    /**
     * Runs the presenter's title, list and extra loads in that order. reloadDataList runs only the
     * list load.
     */
    public static void reloadAllData() {
        presenter.loadTitleData();
        presenter.loadDataList();
        presenter.loadExtraData();
    }

    /**
     * 从推送内容跳转
     */
    public static void jumpToPushPage() {
        // Acts only when the views have been inflated (layoutTodayPop is non-null) and
        // IndexActivity has flagged a pending push jump. The same result is kept in todayPopShown.
        todayPopShown = layoutTodayPop != null && IndexActivity.pushJumpPending;
        if (todayPopShown) {
            setDeployPopVisible(false);

            // The default page is 0 when no classify entry matches. A match at list index i maps
            // to pager page i + 1, so the pager is offset by one from the list. For example, if
            // the saved cid equals the cid of entry 2, the pager moves to page 3.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = IndexTodayNewsPresenter.todayClassifyList;
            AppLog.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = TodayClassifyStore.getCid(activity.getApplicationContext());
                // The loop does not stop at the first match, so if two entries share the cid, the
                // later entry decides the page.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLog.log("push-currentPage-->" + currentPage);
            // Clearing the flag makes the jump happen once: a second call does nothing until
            // IndexActivity sets the flag again.
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is passed to the pager unchanged, with no offset, unlike the cid lookup in
     * jumpToPushPage.
     */
    private void selectPage(int position) {
        setDeployPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 返回键监听
     *
     * @param keyCode 监听值
     * @param event   监听事件
     * @return true->消费该事件
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean hasConsumed = true;
        // Only the back key is examined. If the deploy menu is on screen, back closes it and
        // counts as consumed; otherwise false is returned, so the caller can handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                setDeployPopVisible(false);
            } else {
                hasConsumed = false;
            }
        }
        return hasConsumed;
    }

    /**
     * 初始化展开菜单网格
     */
    private void initDeployGrid() {
        // The presenter sets up the grid's adapter before the click listener is attached. The
        // deploy button calls this each time it opens the menu from the closed state.
        presenter.initDeployGridAdapter();
        //展开布局网格点击监听
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);

                //隐藏浮动按钮
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void openSearchPage() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", // 事件id
                "index_to_search"); // 事件参数
        // The menu is closed before the presenter opens the search page, so it is not still
        // showing when this screen comes back.
        setDeployPopVisible(false);
        presenter.toSearchPage();
    }

    /**
     * The tag goes into the arguments bundle under key "tag", so it survives the system
     * re-creating the fragment.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment indexFragment = new IndexTodayNewsFragment();
        indexFragment.setArguments(args);
        return indexFragment;
    }

    /**
     * 设置展开菜单的可见性(visible：true可见，false不可见)
     */
    private static void setDeployPopVisible(boolean visible) {
        // Showing always restarts the 0-to-180 rotation and the grid's show animation, then sets
        // deployState to 1, even if the menu is already visible.
        if (visible) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            // Hiding acts only while the menu is on screen, so a call with the menu closed changes
            // nothing, deployState included. The hint text disappears as the dismiss animation
            // starts, but the layout becomes GONE only in the end callback, so it stays visible
            // while the animation plays.
            if (layoutTodayPop.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                // deployState becomes 0 at once, before the dismiss animation ends, so a tap on
                // the deploy button during the animation takes the open path.
                deployState = 0;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        AppLog.log("STAT_LOG_TAG-START->" + "tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    protected void onFragmentStop() {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The end log is written only when the base class reports that the stat was started.
        if (isStatStarted) {
            AppLog.log("STAT_LOG_TAG-END->" + "tab_today");
        }
    }

    public interface TodayVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private TodayVisibilityListener visibilityListener;

    @Override
    protected void initView() {
        // The custom tab layout is inflated into the bound tab container and then looked up inside
        // it, so tab must already be bound and presenter created when initView runs. The presenter
        // is then driven in this order: load titles, load the list, build tabs, attach listeners.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadTitleData();
        presenter.loadDataList();
        presenter.initTabViews();
        presenter.initListeners();
        linearTitleTodayRec.setOnClickListener(this);
        // Resets the shared state, since the static field may still hold 1 from an earlier view.
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh rotate animation is loaded on every tap. On the opening path,
                // setDeployPopVisible resets it and replaces it once more.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                if (deployState == 0) {
                    initDeployGrid();
                    setDeployPopVisible(true);
                } else if (deployState == 1) {
                    setDeployPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Each call replaces the static presenter, so the static methods always reach the
        // presenter of the most recently initialised instance.
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View todayView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returned; until this call those
        // fields are null.
        ButterKnife.bind(this, todayView);
        AppLog.logWithTag("Frag_status------->", "onCreateView");
        return todayView;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        AppLog.logWithTag("Frag_status------->", "onDestroyView");
        // Saves "-1" as the stored cid when the view goes away, so a later jumpToPushPage compares
        // entries against "-1" unless a new cid is saved first.
        TodayClassifyStore.saveCid(activity.getApplicationContext(), "-1");
        todayPopShown = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is handled; a click from any other view using this listener does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearchPage();
                break;
        }
    }

    @Override
    public ImageView getFloatImageAd() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logWithTag("Frag_status------->", "onResume");
    }
}
