package com.tormero.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.model.DdqBannerBean;
import com.tormero.shoppingguide.util.intent.UrlLauncher;
import com.tormero.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * The banners over a rush list, one picture each; a tap opens the banner's link. Hidden when
 * there are none, when the row keeps 1 px so that the list still sees its top.
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final LinearLayout bannerLayout;
    private boolean styleFlag;

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // The row is inflated without a parent, so it would wrap its weighted banners to 0 wide.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        bannerLayout = (LinearLayout) itemView.findViewById(R.id.linear_every_banner);
    }

    public void setStyleFlag(boolean styleFlag) {
        this.styleFlag = styleFlag;
    }

    public void bind(List<DdqBannerBean> banners) {
        bannerLayout.removeAllViews();
        bannerLayout.setVisibility(banners == null || banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (banners == null) {
            return;
        }
        for (final DdqBannerBean banner : banners) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(activity, banner.getImage(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlLauncher.open(activity, banner.getUrl(), 20001);
                }
            });
            bannerLayout.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
