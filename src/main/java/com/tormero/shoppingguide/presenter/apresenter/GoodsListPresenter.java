/*
 * Receives integer event codes raised by a goods list adapter.
 */
package com.tormero.shoppingguide.presenter.apresenter;

public interface GoodsListPresenter {

    void onAdapterEvent(int code);
}
