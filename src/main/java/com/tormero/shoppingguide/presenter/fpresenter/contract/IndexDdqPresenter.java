/*
 * Declares fetchData as the single call an index Ddq screen makes on its presenter.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface IndexDdqPresenter {

    void fetchData();
}
