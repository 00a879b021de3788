/*
 * Declares the editor page presenter: setup, content load, refresh, and key presses passed in with
 * a boolean result.
 */
package com.tormero.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

public interface IndexEditorSayPresenter {

    void setUp();

    void loadContent();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void refresh();
}
