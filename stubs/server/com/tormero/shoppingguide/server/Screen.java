// Helpers for the start (StartApp) and the tests: let the app's requests to the server stand-in
// come back on the main looper, and read what a screen shows.
package com.tormero.shoppingguide.server;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Screen {

    /**
     * Runs the main looper until the condition holds (answers from the io thread arrive there),
     * at most about ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Waits until no request has come to the server for a while.
     */
    public static void settle(ApiServer server) {
        int[] seen = {-1};
        int[] quiet = {0};
        waitFor(() -> {
            int now = server.requests.size();
            quiet[0] = now == seen[0] ? quiet[0] + 1 : 0;
            seen[0] = now;
            return quiet[0] >= 10;
        });
    }

    /**
     * The texts a person sees, in layout order; a list's rows each on one line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
                if (view instanceof RecyclerView) {
                    out.append('\n');
                }
            }
            if (view instanceof RecyclerView || group.getId() == com.dataoke.shoppingguide.app760444.R.id.linear_index_tabs) {
                out.append('\n');
            }
        }
    }
}
