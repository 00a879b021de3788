/*
 * Loads one DDQ session's goods and banners from ddq/goods, using the indicator's key, and shows
 * them in a newly built RecEveryRushListAdapterTest. GoodsListSupport is created on the first
 * loadData and reused afterwards; it receives scroll positions through setLoadState and the loaded
 * count through showGoods. A failure shows the error layout, whose reload repeats loadData with
 * the same code. Tapping a goods asks for its rush link by the goods id.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.tormero.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.tormero.shoppingguide.model.DdqBannerBean;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.model.response.ResponseEveryRush;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.GoodsListView;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest;
import com.tormero.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The banners and goods of one DDQ session; each goods' count time is its start less the server
 * time, its round tag the start's hour and minute.
 */
public class DdqListPresenterImpl implements DdqListPresenter, GoodsListSupport.PageLoader {

    private final GoodsListView view;
    private RecEveryRushListAdapterTest adapter;
    private GoodsListSupport support;

    public DdqListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setLoadState(int position) {
        // Positions that arrive before the first loadData are dropped, since support does not
        // exist yet.
        if (support != null) {
            support.updatePosition(position);
        }
    }

    @Override
    public void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /**
     * A session is one page, so the footer asks for nothing more.
     */
    @Override
    public void loadPage(int page) {
    }

    @Override
    public void loadData(final int code) {
        // Built on the first call only, and reloads reuse it. The code is not sent to the server;
        // it is only passed back to loadData on a retry.
        if (support == null) {
            support = new GoodsListSupport(view.getRecyclerView(), view.getLayoutManager(), view.getRelativeFloatBtn(),
                    view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                    view.getLinearFloatBtnToTop(), this);
        }
        Map<String, String> query = new HashMap<>();
        query.put("key", view.getIndicator().getKey());
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getDdqGoods(RequestParamUtil.buildParams(query, view.getHostActivity())),
                new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's view is gone
                        }
                        // A missing data list is treated as empty, so the page shows its empty
                        // layout rather than failing.
                        List<EveryRushGoodsBean> goods = response.getData() == null
                                ? new ArrayList<EveryRushGoodsBean>() : response.getData();
                        for (EveryRushGoodsBean bean : goods) {
                            String start = bean.getStart_time();
                            bean.setCountTime(TimeUtil.toTimestamp(start) - bean.getServer_time());
                            // start_time must be non-null and at least eight characters long, or
                            // substring throws. For a start ending in 09:30:00, the characters
                            // from length-8 to length-3 give 09:30.
                            bean.setRushRoundTag(start.substring(start.length() - 8, start.length() - 3));
                        }
                        // Missing banners are passed on as an empty list rather than null.
                        showGoods(response.getBanners() == null ? new ArrayList<DdqBannerBean>() : response.getBanners(), goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's view is gone
                        }
                        GoodsListSupport.showError(view.getErrorReloadLayout(), view.getErrorReloadButton(),
                                view.getLoadingLayout(), view.getSwipeLayout(), new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData(code);
                                    }
                                });
                    }
                });
    }

    private void showGoods(List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        // Each load builds a new adapter that replaces the old one, so a reload never appends to
        // earlier goods.
        adapter = new RecEveryRushListAdapterTest(view.getHostActivity(), banners, goods);
        adapter.setOnItemClickListener(new RecEveryRushListAdapterTest.EveryRushClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads the goods from the adapter field at click time; the field is reassigned on
                // each load, so a click always looks in the newest list.
                EveryRushReadyListFragmentTest.loadRushUrl(view.getHostActivity(), adapter.getGoodsAt(position).getId());
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        // Reports page 1 with 0 where GoodsGridPresenter puts the page's count, and the goods
        // count where it puts the server total.
        support.pageLoaded(1, 0, goods.size());
        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        GoodsListSupport.showResult(view.getErrorReloadLayout(), view.getLoadingLayout(), view.getSwipeLayout());
    }
}
