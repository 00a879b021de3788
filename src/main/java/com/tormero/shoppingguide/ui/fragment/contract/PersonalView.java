/*
 * Declares the personal page widgets a presenter updates: the cache-size and version text views,
 * the version row, the top logo and the host activity.
 */
package com.tormero.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {

    Activity getHostActivity();

    TextView getTvPersonalCacheSize();

    TextView getTvPersonalVersionNameRemind();

    TextView getTvPersonalVersionName();

    TextView getTvPersonalVersionNameNotification();

    LinearLayout getLinearVersionName();

    ImageView getImagePersonalTopLogo();
}
