/*
 * Declares the personal page presenter: data load, opening pages or order pages by code, cache
 * clearing, sharing and an update check.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

public interface PersonalPresenter {

    void loadData();

    void openPage(int code);

    void clearCache();

    void share();

    void checkUpdate();

    void openOrderPage(int code);
}
