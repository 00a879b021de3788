/*
 * Declares presenter calls for init, a position update and a data load.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface NewsArrivalPresenter {

    void updatePosition(int position);

    void init();

    void loadData();
}
