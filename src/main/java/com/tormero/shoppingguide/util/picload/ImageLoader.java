/*
 * Has Glide fetch the image at the URL and set it into the view, with the request bound to the
 * given context.
 */
package com.tormero.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
