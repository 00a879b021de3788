/*
 * Acts as the NineNineListView for NineNineListPresenterImpl, and each instance serves one
 * category. inflateContentView reads the category tag from the arguments. initView builds the
 * two-column grid, sets isPrepared and calls lazyLoad. The first visible pass with an attached
 * activity initialises the presenter and loads with code 70002. Pull-to-refresh reloads with
 * 70001. The presenter reaches this fragment's list, order bar, loading and error views through
 * the getters, and reaches the parent's float buttons through IndexNineNineFragment's static
 * getters. Visibility changes start and end a stat page named after the category.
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
import com.tormero.shoppingguide.ui.fragment.contract.NineNineListView;
import com.tormero.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Two-column goods list for one nine-nine category, identified by the "category_tag" argument.
 * The float-button views come from IndexNineNineFragment's static getters.
 * The list, order bar, loading view and error views belong to this fragment.
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener
        , com.bigkoo.convenientbanner.listener.OnItemClickListener
        , NineNineListView {

    /**
     * Used as the prefix of the stat page name.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager layoutManager;
    /**
     * Stays "" unless the arguments carry a non-empty tag. getCategoryTag hands it to the
     * presenter.
     */
    private String categoryTag = "";

    private NineNineListPresenter presenter;

    public static void resetState() {
    }

    /**
     * The tag is stored under "category_tag", the key inflateContentView reads back.
     */
    public static NineNineListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Arguments are read without a null check, so the instance must have arguments set, as
        // newInstance does.
        Bundle args = getArguments();
        String tag = args.getString("category_tag");
        // TextUtils.isEmpty treats null and "" alike, so a missing tag keeps the default "".
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AppLog.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabActive);
        AppLog.log("STAT_LOG_TAG-onVisible->" + categoryTag);

        // For a category tag "5", the page name is "NineNineListFragment_categoryTag=5".
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // The page-end event is sent here, guarded by the base-class isStatStarted flag.
        if (isStatStarted) {
            AppLog.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabActive);
            AppLog.log("STAT_LOG_TAG-onInvisible->" + categoryTag);

            StatAgent.onPageEnd();
        }
    }

    public void onRetryLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared is set only once initView has built the layout
        // manager.
        if (isVisibleToUser && isPrepared) {
            AppLog.log("STAT_LOG_TAG-->" + categoryTag);
            // The position is reset to 1 first, and then overwritten when a list is already
            // showing.
            presenter.updatePosition(1);
            // An existing adapter means data was already loaded, so a return visit only reports
            // the last visible position, or -1 if no item is visible.
            if (recyclerGoodsList.getAdapter() != null) {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            } else {
                // When no activity is attached, nothing loads. A later lazyLoad still finds no
                // adapter and tries again.
                if (activity != null) {
                    presenter.init();
                    // The first load passes 70002, while onRefresh passes 70001.
                    presenter.loadData(70002);
                }
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);

        // Two columns per row. The same manager is read back by lazyLoad and getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // Must be set before lazyLoad, or its guard skips the first load.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh is attached after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must have run before initView.
        presenter = new NineNineListPresenterImpl(this);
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
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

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
        // These getters return whatever IndexNineNineFragment's static getters hold when the
        // presenter asks. The current and total counters map onto the getters getTextCurrentNum
        // and getTextTotalNum.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNineFragment.getTextCurrentNum();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNineFragment.getTextTotalNum();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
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
    public void onRefresh() {
        // Refresh reloads only this category's list, with code 70001. It does not ask the parent
        // to reload.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view getters return null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle logging only: start, resume and pause record the category tag.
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
