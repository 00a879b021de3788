/*
 * Covers the personal tab of IndexActivity, index 5: the shown version name, the cache size and
 * its clearing, the share chooser, the about and cart pages opened through intents, and the update
 * check against the version the server returns. Each click that launches something is followed by
 * one call to next(), which waits for that launch and removes it. The following check therefore
 * sees the next launch.
 */
package com.tormero.shoppingguide;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.server.Screen;
import com.tormero.shoppingguide.ui.activity.IndexActivity;
import com.tormero.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTabTest extends AppTestBase {

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, while peekNextStartedActivity only looks at it.
     * Waiting on the peek and then taking the intent reads each launch exactly once.
     */
    private Intent next(IndexActivity activity) {
        Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void versionCacheShareAndPages() throws IOException {
        // A 2048-byte file in the cache directory makes the shown size differ from 0 B. Clearing
        // the cache must delete the file and reset the label to 0 B.
        File cache = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pics/a.bin");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        IndexActivity activity = startIndex(new Intent(), 5);
        View tab = find(activity, IndexPersonalFragment.class).getView();
        assertEquals("1.0.0", text(tab, R.id.tv_personal_version_name));
        assertNotEquals("0 B", text(tab, R.id.tv_personal_cache_size));

        tab.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertFalse(cache.exists());
        assertEquals("0 B", text(tab, R.id.tv_personal_cache_size));

        tab.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as EXTRA_INTENT. Its text must end with the server's
        // download link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "download"));

        tab.findViewById(R.id.linear_personal_about_us).performClick();
        Intent page = next(activity);
        assertEquals(server.url() + "personal/about", page.getDataString());
        // The about page opens with EXTRA_CODE 20008. A missing extra reads as the default 0 and
        // fails the check.
        assertEquals(20008, page.getIntExtra(UrlLauncher.EXTRA_CODE, 0));
        tab.findViewById(R.id.linear_to_mycar).performClick();
        assertEquals(server.url() + "order/cart", next(activity).getDataString());

        // isNotBackKey returns false for KEYCODE_BACK, which leaves the back key to the activity.
        assertFalse("back is left to the activity", IndexPersonalFragment.isNotBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void theUpdateCheckTellsANewerVersionFromTheSame() {
        IndexActivity activity = startIndex(new Intent(), 5);
        View tab = find(activity, IndexPersonalFragment.class).getView();
        tab.findViewById(R.id.linear_personal_update).performClick();
        Screen.settle(server);
        assertEquals("发现新版本 1.1.0", text(tab, R.id.tv_personal_version_name_notification));
        tab.findViewById(R.id.linear_version_name).performClick();
        assertEquals(server.url() + "download/app-1.1.0.apk", next(activity).getDataString());

        // Editing server.data changes the version the next check receives. Against 1.1.0 the check
        // reports a new version, against 1.0.0 the same one, and against 1.0.10 a newer one,
        // because 10 beats 0 in the last part.
        server.data.getAsJsonObject("version").addProperty("text", "1.0.0");
        tab.findViewById(R.id.linear_personal_update).performClick();
        Screen.settle(server);
        assertEquals("已是最新版本", text(tab, R.id.tv_personal_version_name_notification));

        server.data.getAsJsonObject("version").addProperty("text", "1.0.10");
        tab.findViewById(R.id.linear_personal_update).performClick();
        Screen.settle(server);
        assertEquals("a later patch is newer, compared as numbers", "发现新版本 1.0.10", text(tab, R.id.tv_personal_version_name_notification));
    }
}
