/*
 * Robolectric tests for the web page on tab 4 of IndexActivity: its URL, the progress bar, the
 * error layout and its reload button, pull to refresh, pause and resume as the tab is left and
 * shown, destroying the WebView with its fragment, and back navigation inside the page. The
 * WebView is driven through its shadow, calling the chrome and web clients the fragment installed.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorSayTabTest extends AppTestBase {

    @Test
    public void theEditorPageLoadsWithProgressAndReloadsAfterAnError() {
        IndexActivity activity = startIndex(new Intent(), 4);
        View tab = find(activity, IndexEditorSayFragment.class).getView();
        WebView web = (WebView) tab.findViewById(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(web);
        // The tab loads the server's editor path as soon as it is shown.
        assertEquals(server.url() + "editor", shadow.getLastLoadedUrl());

        View progress = tab.findViewById(R.id.progress_webview_editor_say);
        // Progress below 100 shows the bar; 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(progress.isShown());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(progress.isShown());

        // A main-frame error for the editor URL, with a null WebResourceError; it must bring up
        // the error layout.
        shadow.getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(server.url() + "editor");
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        }, null);
        assertTrue(tab.findViewById(R.id.linear_error_reload).isShown());
        // Loading another page first means the URL checked below can only come from the reload
        // button.
        web.loadUrl("about:blank");
        tab.findViewById(R.id.btn_error_reload).performClick();
        assertFalse(tab.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(server.url() + "editor", shadow.getLastLoadedUrl());

        find(activity, IndexEditorSayFragment.class).onRefresh();
        // onRefresh calls reload on the WebView exactly once.
        assertEquals("pull to refresh reloads the page", 1, shadow.getReloadInvocations());

        activity.showTab(0);
        // Showing another tab pauses the WebView; showing tab 4 again resumes it.
        assertTrue("leaving the tab pauses the page", shadow.wasOnPauseCalled());
        activity.showTab(4);
        assertTrue(shadow.wasOnResumeCalled());
    }

    @Test
    public void theWebViewIsDestroyedAndLetGoWithItsView() {
        IndexActivity activity = startIndex(new Intent(), 4);
        IndexEditorSayFragment fragment = find(activity, IndexEditorSayFragment.class);
        WebView web = fragment.getWebView();
        // commitNow removes the fragment at once, so its view teardown has run before the checks:
        // the WebView is destroyed and the fragment's reference is null.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(fragment.getWebView());
    }

    @Test
    public void backGoesBackInThePageWhileItCanThenToTheActivity() {
        IndexActivity activity = startIndex(new Intent(), 4);
        WebView web = (WebView) find(activity, IndexEditorSayFragment.class).getView().findViewById(R.id.swipe_target);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the page can go back, isBackKey consumes the key and calls goBack once; when it
        // cannot, the key is left to the activity.
        shadowOf(web).setCanGoBack(true);
        assertTrue(IndexEditorSayFragment.isBackKey(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        assertFalse(IndexEditorSayFragment.isBackKey(KeyEvent.KEYCODE_BACK, back));
    }
}
