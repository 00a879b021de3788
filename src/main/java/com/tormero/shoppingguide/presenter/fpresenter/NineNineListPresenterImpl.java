/*
 * Loads the goods of one category tag through GoodsGridPresenter's shared list code, reading the
 * sort order from the page's order bar at each request. init sets up the list, then makes any
 * order change reload from page 1 with code 70003.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.tormero.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.NineNineListView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods of one category tag, in the order the page's order bar picks.
 */
public class NineNineListPresenterImpl extends GoodsGridPresenter implements NineNineListPresenter {

    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        initList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        view.getOrderView().setOnOrderTagSelectListener(new GoodsListOrderByView.OrderByTagSelectListener() {
            @Override
            public void onOrderSelected(String orderName) {
                // The picked order name is not passed on; loadPage reads getOrderTagSelected
                // again.
                loadData(70003);
            }
        });
    }

    /**
     * 70002 the first load, under the loading layout; 70001 pull to refresh; 70003 a new order.
     */
    @Override
    public void loadData(int code) {
        // Only the first load shows the loading layout. A refresh or an order change keeps the
        // current list on screen while it loads.
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        Map<String, String> query = new HashMap<>();
        // The tag and the order are both read when the request is built, so a later page uses
        // whatever order is selected at that moment.
        query.put("category_tag", view.getCategoryTag());
        query.put("order", view.getOrderView().getOrderTagSelected());
        requestPage(page, query, view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getLoadingLayout(),
                view.getSwipeToLoadLayout());
    }
}
