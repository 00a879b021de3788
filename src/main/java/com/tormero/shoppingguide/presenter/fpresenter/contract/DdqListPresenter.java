/*
 * Declares presenter calls to set a load state per position, show loading and load data by code.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface DdqListPresenter {

    void setLoadState(int position);

    void showLoading();

    void loadData(int code);
}
