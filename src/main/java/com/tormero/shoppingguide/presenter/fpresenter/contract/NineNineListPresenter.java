/*
 * Declares presenter calls for init, a position update and a data load chosen by an int code.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface NineNineListPresenter {

    void updatePosition(int position);

    void init();

    void loadData(int code);
}
