/*
 * Shows the server's editor page in a WebView and keeps the progress bar, the pull-to-refresh
 * spinner and the error layout in step with it. setUp has to run before loadContent, because setUp
 * installs the clients that react to page start, finish, errors and progress, and wires the reload
 * button to loadContent. loadContent and refresh both hide the error layout before loading, so the
 * layout only comes back if the new load fails too.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.IndexEditorSayView;

/**
 * The editor's page in the web view: progress while it loads, the error layout when it fails,
 * back through its history.
 */
public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private final IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void setUp() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // Stops the swipe layout's spinner when any load finishes, whether it came from
                // loadContent or from refresh.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself shows the error layout. A failed image or
                // script inside a loaded page leaves it hidden.
                if (request.isForMainFrame()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                // For example, 60 keeps the bar visible at 60 percent, and 100 hides it.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });
    }

    @Override
    public void loadContent() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        // The path is appended straight to the base address, with no separator added here.
        view.getWebView().loadUrl(ApiClient.baseUrl(ApiClient.BASE_URL) + "editor");
    }

    /**
     * Back goes back in the page's history while it can, and is then left to the host.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // Returning false lets the host's own key handling run, which also covers every key other
        // than back.
        return false;
    }

    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // This reloads whatever page the WebView is on now, which can be one the user navigated to
        // rather than the editor start page.
        view.getWebView().reload();
    }
}
