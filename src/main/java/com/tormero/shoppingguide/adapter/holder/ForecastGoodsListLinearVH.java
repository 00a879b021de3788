package com.tormero.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * A goods row of a one-column list; binds as a grid cell does.
 */
public class ForecastGoodsListLinearVH extends ForecastGoodsListGridVH {

    public ForecastGoodsListLinearVH(View itemView, Context context) {
        super(itemView, context);
    }
}
