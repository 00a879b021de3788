/*
 * Fills a goods grid with the goods of the view's category tag; the list is built once, and each
 * call to loadData loads page 1.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import com.tormero.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.tormero.shoppingguide.ui.fragment.view.CategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods of one category tag on the 9.9 screen.
 */
public class CategoryPresenterImpl extends GoodsGridPresenter implements CategoryPresenter {

    private final CategoryView view;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // initList runs only once; later calls reuse the adapter and reload page 1, which replaces
        // the goods.
        if (adapter == null) {
            initList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getRelativeFloatBtn(),
                    view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        }
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // A fresh map each time keeps the page number that requestPage writes from leaking into
        // the next request.
        Map<String, String> query = new HashMap<>();
        query.put("category_tag", view.getCategoryTag());
        requestPage(page, query, view.getErrorReloadLayout(), view.getErrorReloadButton(), null, view.getSwipeLayout());
    }
}
