/*
 * Acts as the NewsArrivalView for NewsArrivalPresenterImpl and hands the presenter its own list,
 * refresh layout, layout manager and error layout. It also passes on the parent's float-button
 * views and cut line, read through IndexTodayNewsFragment's static getters. Loading is lazy:
 * initView builds the grid, sets isPrepared and calls lazyLoad. The first visible pass initialises
 * the presenter and loads data. Later passes only report the last visible item position.
 * Pull-to-refresh reloads the parent first and then this list. Visibility changes start and end a
 * stat page.
 */
package com.tormero.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Two-column goods grid shown as a page of the today-news index. The parent owns the float buttons
 * and the cut line that the presenter drives. They are fetched through IndexTodayNewsFragment's
 * static getters. Only the list, the refresh layout and the error views live here.
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener
        ,AdapterView.OnItemClickListener
        , OnRefreshListener
        , NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initView. lazyLoad reads its last visible position, and getLayoutManager hands it
     * to the presenter.
     */
    private GridLayoutManager layoutManager;

    private NewsArrivalPresenter presenter;

    /**
     * isOtherBuyTimerStart and isShowTop are written in lazyLoad and the visibility callbacks. In
     * this class they are read only by the lifecycle log lines.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;
    private boolean hasLoaded = false;

    /**
     * Stores param1 under the argument key "tag" and returns a fresh instance.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String param1, BaseFragment fragment) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexTodayNewsArrivalFragment fragment1 = new IndexTodayNewsArrivalFragment();
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id the view binder requires, or the ButterKnife.bind call
        // in onCreateView fails.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void onInvisible() {
        AppLog.log("page_status--->onInvisible" +
                "\nisShowTop--" + isShowTop +
                "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);

        // The page-end event is sent only when the base-class flag isStatStarted is true.
        super.onInvisible();
        isShowTop = false;
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLog.log("page_status--->onVisible" +
                "\nisShowTop--" + isShowTop +
                "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);

        isShowTop = true;

        // The page name is the class's simple name plus a suffix, for example
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void lazyLoad() {
        // isPrepared becomes true only in initView, after the layout manager exists. Without this
        // guard, the else branch would read a null layout manager.
        if (isVisibleToUser && isPrepared) {
            // The position is first reset to 1. On a return visit it is then replaced by the last
            // visible item position.
            presenter.updatePosition(1);

            isOtherBuyTimerStart = true;
            hasLoaded = true;
            isShowTop = true;

            // A null adapter means no data has been shown yet, so only the first visit runs init
            // and loadData. If no item is visible, findLastVisibleItemPosition returns -1.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.init();
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);

        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        // Set before lazyLoad, because its guard needs this flag to run the first load.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(IndexTodayNewsArrivalFragment.this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must have run before initView.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float-button views belong to the parent. These getters return whatever
     * IndexTodayNewsFragment's static fields hold at the time of the call.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void notifyParentReset() {
        // The presenter calls this to ask the parent fragment to rebuild its data list.
        IndexTodayNewsFragment.reloadDataList();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // The parent reloads before this page's presenter loads its own data again.
        IndexTodayNewsFragment.reloadAllData();
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getRecyclerView, getSwipeToLoadLayout and getErrorReloadLayout return
        // null until the view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle logging only: resume and pause record the two flags without changing them.
        AppLog.log("page_status--->onResume" +
                "\nisShowTop--" + isShowTop +
                "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("page_status--->onPause" +
                "\nisShowTop--" + isShowTop +
                "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }
}
