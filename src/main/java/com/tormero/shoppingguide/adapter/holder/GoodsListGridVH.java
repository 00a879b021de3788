/*
 * A goods grid cell that binds as ForecastGoodsListGridVH does and takes its style flag as that
 * holder's edit mode.
 */
package com.tormero.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * A goods cell of the category lists.
 */
public class GoodsListGridVH extends ForecastGoodsListGridVH {

    public GoodsListGridVH(View itemView, Context context) {
        super(itemView, context);
    }

    public void setStyleFlag(boolean styleFlag) {
        setEditMode(styleFlag);
    }
}
