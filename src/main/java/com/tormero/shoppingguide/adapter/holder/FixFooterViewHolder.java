package com.tormero.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The empty cell that fills the last row of a grid with an odd number of goods.
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        itemView.setVisibility(View.INVISIBLE);
    }
}
