/*
 * Declares the presenter calls a category screen makes: a position update and a data load.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface CategoryPresenter {

    void updatePosition(int position);

    void loadData();
}
