/*
 * Lists the new goods for the today tab's first page, using GoodsGridPresenter's shared list setup
 * and paging. init hands the list and float-button views to initList, and loadData and loadPage
 * both go through requestPage with the query new=1.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.widget.Button;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.NewsArrivalView;

import java.util.HashMap;
import java.util.Map;

/**
 * The new goods of the today tab's first page.
 */
public class NewsArrivalPresenterImpl extends GoodsGridPresenter implements NewsArrivalPresenter {

    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        initList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData() {
        // A fresh load always starts at page 1.
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        Map<String, String> query = new HashMap<>();
        // Every page request carries new=1, including the later pages.
        query.put("new", "1");
        // The reload button is looked up by id inside the error layout. null is passed where other
        // presenters give a loading layout.
        requestPage(page, query, view.getErrorReloadLayout(),
                (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null, view.getSwipeToLoadLayout());
    }
}
