/*
 * Base for presenters that fill a goods grid from goods/list. A subclass calls initList once with
 * its views, then calls requestPage with its own query for each page, and implements loadPage so
 * that a reload can ask for the same page again. The adapter and GoodsListSupport sit in fields
 * shared by both steps, so initList must come first. updatePosition passes scroll positions to the
 * support once it exists.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * A two-column goods grid (RecForecastGoodsListAdapter) filled page by page from goods/list; a
 * tap on a goods opens its link.
 */
public abstract class GoodsGridPresenter implements GoodsListSupport.PageLoader {

    protected Activity activity;
    protected RecForecastGoodsListAdapter adapter;
    protected GoodsListSupport support;

    public void updatePosition(int position) {
        if (support != null) {
            support.updatePosition(position);
        }
    }

    /**
     * Builds an empty adapter and the support; a second call would replace both and drop the goods
     * on screen.
     */
    protected void initList(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                            RelativeLayout floatLayout, LinearLayout numLayout, TextView currentText,
                            TextView totalText, LinearLayout toTopLayout) {
        this.activity = activity;
        adapter = new RecForecastGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
        adapter.setOnItemClickListener(new RecForecastGoodsListAdapter.ForecastItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The goods is read from the adapter at tap time, so positions follow the current
                // list; the activity is the one given to initList.
                UrlLauncher.open(GoodsGridPresenter.this.activity, adapter.getGoodsItem(position).getUrl(), 20002);
            }
        });
        recyclerView.setAdapter(adapter);
        support = new GoodsListSupport(recyclerView, layoutManager, floatLayout, numLayout, currentText,
                totalText, toTopLayout, this);
    }

    /**
     * Asks for one page of the goods the query picks: page 1 replaces the goods, a later page is
     * appended. A failure shows the error layout, whose reload asks for the page again.
     */
    protected void requestPage(final int page, Map<String, String> query, final LinearLayout errorLayout,
                               final Button reloadButton, final LinearLayout loadingLayout,
                               final SwipeToLoadLayout swipeLayout) {
        // Marks loading before the request goes out; the error path clears the flag again, and the
        // success path does not touch it here.
        support.loading = true;
        // The page is written into the caller's map, so a reused map keeps the last page number.
        query.put("page", String.valueOf(page));
        final Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                support.loading = false;
                GoodsListSupport.showError(errorLayout, reloadButton, loadingLayout, swipeLayout, new Runnable() {
                    @Override
                    public void run() {
                        loadPage(page);
                    }
                });
            }
        };
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(RequestParamUtil.buildParams(query, activity)),
                new Action1<ApiResponse<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsNormalBean>> response) {
                        if (response.getStatus() != 0) {
                            // A non-zero status takes the same error path as a network failure,
                            // which clears the loading flag and offers a reload.
                            onError.call(new IllegalStateException("status " + response.getStatus()));
                            return;
                        }
                        // A copy of the data list goes to the adapter; a page with no goods
                        // appends nothing.
                        List<GoodsNormalBean> goods = new ArrayList<>(response.getData());
                        if (page == 1) {
                            adapter.setGoodsList(goods);
                        } else {
                            adapter.addGoods(goods);
                        }
                        // For page 2 bringing 10 goods out of a total of 35, support gets (2, 10,
                        // 35).
                        support.pageLoaded(page, goods.size(), response.getTotal());
                        // The adapter learns how many goods the latest page brought, not the
                        // running total.
                        adapter.setPageSize(goods.size());
                        GoodsListSupport.showResult(errorLayout, loadingLayout, swipeLayout);
                    }
                }, onError);
    }
}
