/*
 * Fragment showing one category's goods in a two-column pull-to-refresh grid.
 * CategoryPresenterImpl does the loading and reaches the widgets through this fragment's
 * CategoryView getters. initView sets up the grid and then tries lazyLoad, which loads data the
 * first time the prepared fragment is visible and later only reports the last visible position.
 * The tag from the "categoryTag" argument goes to the presenter and to the StatAgent page started
 * in onVisible and ended in onInvisible.
 */
package com.tormero.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.tormero.shoppingguide.ui.activity.NineNieActivity;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, com.tormero.shoppingguide.ui.fragment
        .view.CategoryView {

    /**
     * 初始化RecyclerView
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * 初始化SwipeToLoadLayout
     */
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
     * LayoutManager
     */
    private GridLayoutManager layoutManager;
    /**
     * CategoryPresenter
     */
    private CategoryPresenter
            presenter;
    /**
     * Stays empty unless the arguments hold a non-empty "categoryTag", so it is never null.
     */
    private String categoryTag = "";

    @Override
    protected void onInvisible() {
        super.onInvisible();

        //// 统计分析
        if (isStatStarted) {
            // Ending is guarded by the inherited isStatStarted flag, while onVisible starts a page
            // without any check.
            StatAgent.onPageEnd();
        }

    }

    @Override
    protected void lazyLoad() {
        // Loading needs both visibility and preparation; initView marks the fragment
        // prepared and calls here directly.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Position 1 is sent first; when a list already exists it is replaced right away by the
        // last visible item, e.g. 9 if the grid currently ends at the tenth product.
        presenter.updatePosition(1);
        // A missing adapter marks a first visit, so data is loaded; a null host activity skips the
        // load for this call.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                presenter.loadData();
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // Item changes do not resize the RecyclerView itself, letting it skip full layout passes.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Marking the fragment prepared before lazyLoad lets one that is already visible when its
        // views are built load at once.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh calls onRefresh only from here on, after the first load attempt.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both dereference presenter, so this must run before either.
        presenter = new com.tormero.shoppingguide.presenter.fpresenter.CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return CategoryFragment.this.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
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
        // The float-button views come from static accessors on NineNieActivity, not from this
        // fragment's own layout.
        return NineNieActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return NineNieActivity.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return NineNieActivity.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return NineNieActivity.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return NineNieActivity.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The base class builds the root view; binding it here fills the @Bind fields, which stay
        // null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int currentPage) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot false leaves attaching the view to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // 获取传递过来的值
        Bundle args = getArguments();
        // Arguments must be set before this runs; a null bundle from getArguments would throw
        // here.
        String tag = args.getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh calls the same loadData used for the first load.
        presenter.loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        //// 统计分析
        StatAgent.onPageStart(this.getClass().getSimpleName()
                + "_categoryTag="
                + this.categoryTag);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the getters return null until onCreateView binds a new
        // view.
        ButterKnife.unbind(this);
    }
}
