/*
 * Declares what the editor page presenter reads from its view: the host activity, the swipe
 * layout, the AdvancedWebView, a progress bar, and the error-reload layout and button.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
