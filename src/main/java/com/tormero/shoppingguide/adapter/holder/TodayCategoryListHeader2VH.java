/*
 * Holds the sort bar of a category list; the view is public so the adapter can read and set its
 * order directly, and bind only makes sure the bar is visible.
 */
package com.tormero.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * The sort bar row; the adapter restores and saves its order.
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.order_view_category_header);
    }

    public void bind() {
        orderByView.setVisibility(View.VISIBLE);
    }
}
