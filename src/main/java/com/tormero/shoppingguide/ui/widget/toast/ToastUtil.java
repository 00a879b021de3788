/*
 * Shows the text as a short toast with the context App.getContext() returns, so callers pass no
 * Context.
 */
package com.tormero.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.tormero.shoppingguide.App;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
