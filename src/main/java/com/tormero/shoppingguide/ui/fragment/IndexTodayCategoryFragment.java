/*
 * Shows a two-column grid of goods for one category id and leaves loading and state handling to a
 * TodayCategoryPresenter. newInstance stores the id in the arguments, inflateContentView reads it
 * into cid, and the presenter reads it back through getCid, while onVisible tags the page
 * statistic with it. Loading is lazy: lazyLoad acts only once the fragment is both visible and
 * prepared, and initView marks it prepared and then calls lazyLoad itself. A pull to refresh
 * reloads with code 70001. The float-button views and the cut line come from a separate
 * IndexTodayNewsFragment instance.
 */
package com.tormero.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, TodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Every float-button getter and getViewCutLine read their views from this one instance.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    private TodayCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Stays "" when the "cid" argument is missing or empty, and the statistic tag then ends in
     * "_cid=".
     */
    private String cid = "";

    /**
     * tabName is not stored: only cid goes into the arguments, under the key that
     * inflateContentView reads. A fragment created some other way has null arguments, and the
     * getString call there then throws.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends onPageEnd only when isStatStarted is set, so a page that was never started is never
     * ended.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * The first load happens only when the adapter is still null: show loading, request the cache,
     * then load with 70002. On a later visit it only reports the last visible position. For
     * example, with items 0 to 5 on screen, setLoadState(5) replaces the 1 set just before.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setLoadState(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.showLoading();
                presenter.loadCache();
                presenter.loadData(70002);
            } else {
                presenter.setLoadState(layoutManager.findLastVisibleItemPosition());
            }
        }
    }



    /**
     * layoutManager is assigned before lazyLoad runs below, because lazyLoad's else branch reads
     * it.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        //下拉刷新设置
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Set prepared only after the list and the listener are ready. If the fragment is already
        // visible, this lazyLoad call starts the first load; otherwise a later visibility change
        // does.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }


    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return newsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return newsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are filled from the view that super returns, so every bound id must
        // exist in the inflated layout.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getViewCutLine() {
        return newsFragment.getViewCutLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // A missing or empty value keeps the default "" instead of storing null.
        String value = getArguments().getString("cid");
        if (!TextUtils.isEmpty(value)) {
            cid = value;
        }
        Log.e("tabName------------>>>", "cid" + cid);

    }

    @Override
    public void onRefresh() {
        // Unlike the first load, refresh uses 70001 and calls neither showLoading nor loadCache.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // With cid "5" the page name is "IndexTodayCategoryFragment_cid=5", since getSimpleName
        // gives the runtime class name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so the view getters return null until
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
