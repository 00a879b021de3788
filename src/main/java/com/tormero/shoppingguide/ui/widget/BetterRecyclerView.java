/*
 * A RecyclerView subclass with no added behavior; its one constructor passes the context and
 * layout attributes on, so it is built from a layout with attributes.
 */
package com.tormero.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
