/*
 * Fragment for a category's goods, shown as a two-column pull-to-refresh grid with a sort bar and
 * a loading layout. NineNineListPresenterImpl drives it and reaches the widgets through the
 * NineNineListView getters. It is created through newInstance, which supplies the category tag. It
 * becomes prepared in initView and loads through lazyLoad once it is also visible, while later
 * visits only report the last visible position. Visibility changes start and end a StatAgent page
 * named after the class and tag, and each lifecycle step logs the tag through AppLog.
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
import com.tormero.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.tormero.shoppingguide.ui.activity.NineNieActivity;
import com.tormero.shoppingguide.ui.fragment.contract.NineNineListView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * des：通用分类商品列表，带排序视图
 */
public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, NineNineListView {
    /**
     * Class simple name, used as the StatAgent page prefix in onVisible.
     */
    private static String logTag = CommonCategoryListFragment.class.getSimpleName();

    /**
     * 排序视图
     */
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * LayoutManager
     */
    private GridLayoutManager layoutManager;
    private NineNineListPresenter presenter;
    /**
     * Empty by default; filled only from a non-empty "category_tag" argument, so it is never null.
     */
    private String categoryTag = "";

    /**
     * Stores the tag under "category_tag", the key inflateContentView reads; CategoryFragment reads
     * "categoryTag", so argument bundles for the two are not interchangeable.
     */
    public static CommonCategoryListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the view to the container.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // 获取传递过来的值
        Bundle args = getArguments();
        // Requires arguments, as newInstance sets them; a null bundle would throw at getString.
        String tag = args.getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        //// 统计分析
        if (isStatStarted) {
            // Both logs and the page end run only when the inherited isStatStarted flag is set;
            // onVisible starts a page unconditionally.
            AppLog.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabActive);
            AppLog.log("STAT_LOG_TAG-onInvisible->" + categoryTag);

            StatAgent.onPageEnd();

        }
    }

    @Override
    protected void lazyLoad() {
        // Nothing loads until the fragment is both visible and prepared; initView calls
        // here right after marking it prepared.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }

        // Logged only once the visibility and preparation check passes.
        AppLog.log("STAT_LOG_TAG-->" + categoryTag);

        // Position 1 is reported first and, for an existing list, replaced straight away by the
        // last visible item, e.g. 7 when the eighth product is the last one on screen.
        presenter.updatePosition(1);
        // First load happens when no adapter is set: init runs before loadData, which gets
        // 70002 here while pull-to-refresh passes 70001.
        if (recyclerGoodsList.getAdapter() == null) {
            // A null host activity skips the first load for this call.
            if (activity != null) {
                presenter.init();
                presenter.loadData(70002);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // Item changes do not resize the RecyclerView, so full layout passes can be skipped.
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // Same 10006 and 8 spacing decoration as CategoryFragment.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Must be true before lazyLoad, which otherwise returns at once; a fragment already
        // visible then loads right here.
        isPrepared = true;
        lazyLoad();
        // onRefresh can only fire after this, once the first load attempt has been made.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so it must exist before either runs.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return CommonCategoryListFragment.this.activity;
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * These getters are how NineNineListView callers reach the fragment's widgets.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The float-button views come from static accessors on NineNieActivity, shared by every
        // fragment that uses them.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view built by the base class; they are null before this.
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
    public LinearLayout getLinearFloatBtnToTop() {
        // Also comes from NineNieActivity, like the other float-button getters.
        return NineNieActivity.getLinearFloatBtnToTop();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, a refresh does not call presenter.init again.
        presenter.loadData(70001);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        AppLog.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabActive);
        AppLog.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        //// 统计分析
        StatAgent.onPageStart(logTag + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; getters such as getRecyclerView return null until a new view is
        // bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log the tag and delegate to super.
        AppLog.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
