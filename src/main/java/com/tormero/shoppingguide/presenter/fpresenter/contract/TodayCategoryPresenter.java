/*
 * Declares presenter calls for a load state per position, a loading view, a cached load and a load
 * by code.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface TodayCategoryPresenter {

    void setLoadState(int position);

    void showLoading();

    void loadCache();

    void loadData(int code);
}
