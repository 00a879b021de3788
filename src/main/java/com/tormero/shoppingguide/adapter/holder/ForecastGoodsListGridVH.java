/*
 * Binds one GoodsNormalBean into a goods cell whose views are looked up once in the constructor;
 * subclasses reuse this binding for list rows and category grids. Prices pass through
 * NumberFormatter, while title and sales are shown as sent.
 */
package com.tormero.shoppingguide.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.util.format.NumberFormatter;
import com.tormero.shoppingguide.util.picload.ImageLoader;

/**
 * A goods cell: picture, title, price, original price struck through, and sales.
 */
public class ForecastGoodsListGridVH extends RecyclerView.ViewHolder {

    private final Context context;
    private final ImageView picImage;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView orgPriceText;
    private final TextView salesText;
    private boolean editMode;

    public ForecastGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        picImage = (ImageView) itemView.findViewById(R.id.item_img_goods_pic);
        titleText = (TextView) itemView.findViewById(R.id.item_tv_goods_title);
        priceText = (TextView) itemView.findViewById(R.id.item_tv_goods_price);
        orgPriceText = (TextView) itemView.findViewById(R.id.item_tv_goods_org_price);
        salesText = (TextView) itemView.findViewById(R.id.item_tv_goods_sales);
        // OR-ing the flag keeps the paint's other flags. It is set once here and stays across
        // rebinds, since bind only changes the text.
        orgPriceText.setPaintFlags(orgPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void bind(GoodsNormalBean goods) {
        // Every view is reset on each bind, so a recycled holder shows nothing of the goods it
        // held before.
        ImageLoader.load(context, goods.getPic(), picImage);
        titleText.setText(goods.getTitle());
        priceText.setText(NumberFormatter.formatNumber(goods.getPrice()));
        orgPriceText.setText(NumberFormatter.formatNumber(goods.getOrg_price()));
        salesText.setText(goods.getSales());
    }
}
