/*
 * Shows a category title in the header row; the TextView is found once at construction and bind
 * only replaces its text, so rebinding a recycled row is cheap.
 */
package com.tormero.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;

/**
 * The category header: the category's title over its picture.
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private final TextView titleText;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.item_tv_category_title);
    }

    public void bind(String title) {
        titleText.setText(title);
    }
}
