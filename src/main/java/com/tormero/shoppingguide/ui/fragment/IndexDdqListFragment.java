package com.tormero.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tormero.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.GoodsListView;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * List fragment whose loading, refresh and empty or error states are run by the presenter. The
 * fragment only hands over its bound views through the GoodsListView getters.
 */
public class IndexDdqListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, GoodsListView {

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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private DdqListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private TabIndicator indicator = new TabIndicator();
    /**
     * This is static, so every instance shares it and the last onResume() or onPause() call
     * across all instances decides the value: 0 after onResume(), 1 after onPause().
     */
    public static int visibleState = 0;
    private int pendingCount = 0;

    /**
     * The indicator is stored under "indicator" and read back with that same key in
     * inflateContentView. Create the fragment through this method, or getArguments() there is
     * null.
     */
    public static IndexDdqListFragment newInstance(TabIndicator indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * End the page only if it was started, so every onPageEnd pairs with the onPageStart in
     * onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }



    /**
     * Loading needs both visibility and a prepared view. initView sets prepared and calls
     * this again, so the first load runs on whichever of the two comes last.
     */
    @Override
    protected void lazyLoad() {
        AppLog.log("isVisible-->"+isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            presenter.setLoadState(1);
            // A missing adapter means nothing has loaded yet. With an adapter, the load state set
            // above is replaced by the layout manager's value.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity the first load is skipped, and nothing here retries it.
                if (activity != null ) {
                    presenter.showLoading();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setLoadState(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // This must be assigned before lazyLoad below, because its else branch reads
        // layoutManager.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration( 10010,0));
        // Set prepared before the call so this pass can load if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This and the next three getters, and getLinearFloatBtnToTop, hand on the float-button views
     * that the parent IndexDdqFragment finds.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexDdqFragment.getTextCurrentNum();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexDdqFragment.getTextTotalNum();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields stay null until this runs on the view returned by super.
        ButterKnife.bind(this, view);
        return view;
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
        return IndexDdqFragment.getLinearFloatBtnToTop();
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
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // This replaces the default indicator. If the key is absent it becomes null, and
        // onVisible fails on getKey().
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with a different code than the first load, 70004.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For example, key "abc" gives the page name "IndexDdqListFragment_abc".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getKey());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, the bound views are released and their fields are null, so later callbacks
        // must not touch them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

}
