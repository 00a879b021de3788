/*
 * Shows one today category's goods in a paged RecyclerView. loadCache puts the first page saved in
 * SharedPreferences under the cid on screen. loadPage asks the server with the cid, the saved
 * order and the page number. initAdapter creates the adapter and one GoodsListSupport lazily, in
 * whichever of loadCache or loadPage runs first. The support holds the page, total, loading and
 * more state, and calls back into loadPage when the list nears its end. Page 1 replaces both the
 * list and the cache; later pages are appended.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormero.shoppingguide.adapter.RecCategoryGoodsListAdapter;
import com.tormero.shoppingguide.db.OrderByStoreImpl;
import com.tormero.shoppingguide.db.dao.OrderByStore;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.model.db.Today_Classify;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.presenter.apresenter.GoodsListPresenter;
import com.tormero.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The goods of one today category: the cached goods at once, then the server's, in the order saved
 * for category_<cid>.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter, GoodsListPresenter, GoodsListSupport.PageLoader {

    /**
     * The SharedPreferences file holding each category's first page as JSON, keyed by cid.
     */
    private static final String CACHE = "today_category_goods";

    private final TodayCategoryView view;
    private final OrderByStore orderByStore = new OrderByStoreImpl();
    private RecCategoryGoodsListAdapter adapter;
    private GoodsListSupport support;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setLoadState(int position) {
        // support is null until initAdapter has run, and position updates before then are dropped.
        if (support != null) {
            support.updatePosition(position);
        }
    }

    @Override
    public void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private SharedPreferences cache() {
        return view.getHostActivity().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    @Override
    public void loadCache() {
        // When nothing is cached yet for this cid, the loading layout is left as it is.
        String json = cache().getString(view.getCid(), null);
        if (json != null) {
            initAdapter();
            // The TypeToken keeps the element type, so Gson builds GoodsNormalBean objects rather
            // than generic maps.
            List<GoodsNormalBean> goods = new Gson().fromJson(json, new TypeToken<List<GoodsNormalBean>>() {
            }.getType());
            adapter.setGoodsList(goods);
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // This guard keeps a single adapter and a single GoodsListSupport, so a second scroll
        // listener is never added.
        if (adapter != null) {
            return;
        }
        String title = "";
        // The title is the name of the category whose cid matches. The last match wins, and no
        // match leaves "".
        if (IndexTodayNewsPresenter.todayClassifyList != null) {
            for (Today_Classify classify : IndexTodayNewsPresenter.todayClassifyList) {
                if (classify.getCid().equals(view.getCid())) {
                    title = classify.getName();
                }
            }
        }
        adapter = new RecCategoryGoodsListAdapter(view.getHostActivity(), this, view.getCid(),
                new ArrayList<GoodsNormalBean>(), title);
        adapter.setOnItemClickListener(new RecCategoryGoodsListAdapter.CategoryGoodsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                UrlLauncher.open(view.getHostActivity(), adapter.getGoods(position).getUrl(), 20002);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        // This presenter is the PageLoader, so scrolling near the end calls loadPage(page + 1).
        support = new GoodsListSupport(view.getRecyclerView(), view.getLayoutManager(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop(), this);
    }

    /**
     * 70002 the first load, 70001 pull to refresh, 70003 a new order: each loads the first page.
     */
    @Override
    public void loadData(int code) {
        loadPage(1);
    }

    @Override
    public void onAdapterEvent(int code) {
        // Adapter events reuse loadData, so each one reloads page 1.
        loadData(code);
    }

    @Override
    public void loadPage(final int page) {
        initAdapter();
        // Set before the request so scrolling doesn't ask for the same next page again. Success
        // clears it through pageLoaded, and failure clears it in onError.
        support.loading = true;
        Map<String, String> query = new HashMap<>();
        query.put("cid", view.getCid());
        String order = orderByStore.getListOrderBy("category_" + view.getCid());
        // With no saved order, the parameter is left out and the server picks the sort.
        if (order != null) {
            query.put("order", order);
        }
        query.put("page", String.valueOf(page));
        final Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (view.getRecyclerView() == null) {
                    return; // the page's view is gone
                }
                support.loading = false;
                GoodsListSupport.showError(view.getErrorReloadLayout(), view.getErrorReloadButton(),
                        view.getLoadingLayout(), view.getSwipeLayout(), new Runnable() {
                            @Override
                            public void run() {
                                // The retry asks again for the page that failed, not page 1.
                                loadPage(page);
                            }
                        });
            }
        };
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(RequestParamUtil.buildParams(query, view.getHostActivity())),
                new Action1<ApiResponse<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsNormalBean>> response) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's view is gone
                        }
                        // A non-zero status goes through onError like a network failure, so it
                        // shows the same error layout and retry.
                        if (response.getStatus() != 0) {
                            onError.call(new IllegalStateException("status " + response.getStatus()));
                            return;
                        }
                        // The copy gives the adapter and the cache their own list, separate from
                        // the response.
                        List<GoodsNormalBean> goods = new ArrayList<>(response.getData());
                        if (page == 1) {
                            adapter.setGoodsList(goods);
                            // Only page 1 is cached, so loadCache can restore the first page but
                            // nothing after it.
                            cache().edit().putString(view.getCid(), new Gson().toJson(goods)).apply();
                        } else {
                            adapter.appendGoods(goods);
                        }
                        // A page with fewer goods than FooterViewHolder.PAGE_SIZE clears more, so
                        // scrolling stops asking for further pages.
                        support.pageLoaded(page, goods.size(), response.getTotal());
                        // The adapter gets the size of the latest page, not the server's total.
                        adapter.setPageSize(goods.size());
                        GoodsListSupport.showResult(view.getErrorReloadLayout(), view.getLoadingLayout(), view.getSwipeLayout());
                    }
                }, onError);
    }
}
