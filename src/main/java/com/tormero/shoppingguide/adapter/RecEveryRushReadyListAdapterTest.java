/*
 * Shows a list of timed-sale goods in a RecyclerView, with one row per bean followed by a single
 * footer row. getItemViewType returns each goods row's own position as its view type and -2 for
 * the last position. onCreateViewHolder turns -2 into a footer and any other non-header type into
 * a goods row. onBindViewHolder fills a row from its bean and records each goods holder in the
 * public holders list, along with the bean index it shows. refreshCountdowns is called from
 * outside to walk that list and redraw each holder's hour, minute and second text from its bean's
 * countTime.
 */
package com.tormero.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.tormero.shoppingguide.adapter.holder.FooterViewHolder;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.util.format.NumberFormatter;
import com.tormero.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 天天抢商品列表适配器
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called from row clicks without a null check, so setOnItemClickListener must run before any
     * goods row can be tapped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Every goods holder bound at least once, added once each and never removed; refreshCountdowns
     * walks this list.
     */
    public List<RushGoodsHolder> holders = new ArrayList<RushGoodsHolder>();
    private int headerCount = 0;// HeaderView个数
    private int positionOffset = 0;// 位置偏移量
    /**
     * Bean list indexed by adapter position minus positionOffset; setGoods replaces it wholesale.
     */
    private List<EveryRushGoodsBean> goods;
    /**
     * Application context taken in the constructor, used for colours and image loads.
     */
    private Context context;
    private Activity activity;

    /**
     * Splits a count of seconds into whole hours, minutes and seconds. For 3725 seconds, millis is
     * 3725000, hours is 1, minutes is (3725000 % 3600000) / 60000 = 2 and seconds is (3725000 %
     * 60000) / 1000 = 5. Hours are not wrapped at 24, so 90000 seconds gives 25 hours.
     */
    private void updateCountdown(long countdownSeconds, LinearLayout countdownHour, TextView hourText, TextView minuteText, TextView secondText) {
        long millis = countdownSeconds * 1000;
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((millis % (1000 * 60)) / 1000);

        // With zero hours the hour box is hidden, so 125 seconds shows only minutes 2 and seconds
        // 5.
        if (hours == 0) {
            countdownHour.setVisibility(View.GONE);
        } else {
            countdownHour.setVisibility(View.VISIBLE);
        }

        hourText.setText(NumberFormatter.toTwoDigits(hours));
        minuteText.setText(NumberFormatter.toTwoDigits(minutes));
        secondText.setText(NumberFormatter.toTwoDigits(seconds));
    }

    class RushGoodsHolder extends RecyclerView.ViewHolder {

        /**
         * Index into goods of the bean this holder last showed; refreshCountdowns reads it.
         */
        private int boundPosition;

        /**
         * These lookups are field initializers, which run after super(itemView) in the
         * constructor, so itemView is already set when they execute.
         */
        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);

        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);

        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout countdownHour = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

        TextView goodsPrice = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public RushGoodsHolder(View itemView) {
            super(itemView);
        }

        private void setBoundPosition(int position) {
            boundPosition = position;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * The activity is kept for the header and footer holders, while its application context is
     * used for resources and image loading.
     */
    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: with 3 goods the count is 4 and position 3 is the
        // footer.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RushGoodsHolder) {
            RushGoodsHolder holder = (RushGoodsHolder) viewHolder;
            // Stored before the bean lookup so refreshCountdowns can later find this holder's bean
            // by index.
            holder.setBoundPosition(position - positionOffset);
            // The contains check keeps a recycled holder from being added twice; the same holder
            // object is rebound to new positions instead.
            if (!holders.contains(viewHolder)) {
                holders.add(holder);
            }
            EveryRushGoodsBean goodsBean = goods.get(position - positionOffset);

            // A round tag that is null, empty or the literal text "null" counts as absent, which
            // hides the progress bar and the oval marker.
            if (goodsBean.getRushRoundTag() == null || goodsBean.getRushRoundTag().equals("") || goodsBean.getRushRoundTag().equals("null")) {

                holder.progressBase.setVisibility(View.GONE);
                holder.ovalLayout.setVisibility(View.GONE);
            } else {

                holder.progressBase.setVisibility(View.VISIBLE);
                holder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // The tag is recomputed from countTime on every bind, whatever it held before. A
            // countTime of 3600 gives 10000003, the not-started look with a countdown, while 1 or
            // 0 gives 10000002, the in-progress look.
            if (goodsBean.getCountTime() > 1) {
                goodsBean.setCountTag(10000003);
            } else {
                goodsBean.setCountTag(10000002);
            }

            // Each branch sets every view it toggles, because a recycled holder keeps the
            // visibility and text left by whichever branch last ran on it.
            if (goodsBean.getCountTag() == 10000001) {
                holder.progressBac3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.VISIBLE);
                holder.viewMiddle.setVisibility(View.GONE);
                holder.countdownBase.setVisibility(View.GONE);
                holder.rushingIcon.setVisibility(View.GONE);
                // This branch appends " 场" to the round tag, hides the countdown and shows the buy
                // button styling.
                holder.roundTag.setText(goodsBean.getRushRoundTag() + " 场");
                holder.roundIng.setVisibility(View.GONE);
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.soldVolumeLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                holder.statusText.setText("去购买");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                holder.statusIcon.setVisibility(View.GONE);
            } else if (goodsBean.getCountTag() == 10000002) {
                holder.progressBac3.setVisibility(View.VISIBLE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);
                holder.rushingIcon.setVisibility(View.VISIBLE);
                holder.roundIng.setVisibility(View.VISIBLE);
                holder.countdownBase.setVisibility(View.GONE);
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.soldVolumeLayout.setVisibility(View.VISIBLE);
                holder.roundTag.setText(goodsBean.getRushRoundTag());
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                holder.statusText.setText("现在抢");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else if (goodsBean.getCountTag() == 10000003) {
                holder.progressBac3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.VISIBLE);
                holder.roundTag.setText(goodsBean.getRushRoundTag());
                holder.rushingIcon.setVisibility(View.GONE);
                holder.roundIng.setVisibility(View.GONE);
                holder.soldVolumeLayout.setVisibility(View.GONE);
                holder.countdownBase.setVisibility(View.VISIBLE);
                holder.countRemind.setText("距开始还有");
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                holder.statusText.setText("即将开始");
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.roundTag.setText(goodsBean.getRushRoundTag());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                holder.statusIcon.setVisibility(View.GONE);
            }

            // Picture loading is handed to ImageLoader with the application context.
            ImageLoader.load(context, goodsBean.getPic_url(), holder.goodsPic);

            // Activity types "3" and "2" each pick a different corner icon, and any other value
            // hides it. The value is compared with equals, so it must not be null.
            if (goodsBean.getActivity_type().equals("3")) {
                holder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(holder.goodsTag1);
            } else if (goodsBean.getActivity_type().equals("2")) {
                holder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(holder.goodsTag1);
            } else {
                holder.goodsTag1.setVisibility(View.GONE);
            }

            holder.goodsName.setText(goodsBean.getName());

            // The short blurb row shows only when the blurb is non-blank and hd_leixing is "1",
            // "2" or "3", each of which picks its own icon; otherwise the row is hidden.
            if (goodsBean.getYijuhua() == null || goodsBean.getYijuhua().equals("") || goodsBean.getYijuhua().equals("null")) {

                holder.goodsTag2Layout.setVisibility(View.GONE);
            } else {

                if (goodsBean.getHd_leixing().equals("1")) {

                    holder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(holder.goodsTag2Icon);
                    holder.goodsTag2Text.setText(goodsBean.getYijuhua());
                }else if (goodsBean.getHd_leixing().equals("2")){

                    holder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(holder.goodsTag2Icon);
                    holder.goodsTag2Text.setText(goodsBean.getYijuhua());
                }else if (goodsBean.getHd_leixing().equals("3")) {

                    holder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(holder.goodsTag2Icon);
                    holder.goodsTag2Text.setText(goodsBean.getYijuhua());
                }else {

                    holder.goodsTag2Layout.setVisibility(View.GONE);
                }
            }

            // Same blank rule as the round tag: null, empty or "null" hides the discount row.
            if (goodsBean.getSubstract() == null || goodsBean.getSubstract().equals("") || goodsBean.getSubstract().equals("null")) {

                holder.goodsTag3Layout.setVisibility(View.GONE);
            } else {

                holder.goodsTag3Layout.setVisibility(View.VISIBLE);
                holder.goodsTag3Text.setText(goodsBean.getSubstract());
            }

            holder.goodsPrice.setText(NumberFormatter.formatNumber(goodsBean.getSale_price()));
            holder.soldVolumeText.setText(NumberFormatter.formatNumber(goodsBean.getItem_sold_num()));

            // A new listener is set on each bind. It reads getAdapterPosition at click time, so
            // the position passed on reflects any moves since binding.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    int position = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(view, position);
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {

            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // The footer is bound with FooterViewHolder.PAGE_SIZE and an empty string.
            holder.bind(FooterViewHolder.PAGE_SIZE, "");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = viewHolder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and redraws everything. The holders list keeps old holders whose
     * boundPosition may now be past the end of the new list, and refreshCountdowns skips those.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Uses the position itself as the view type for goods rows, so each row position gets its own
     * type, and uses -2 for the footer. With 3 goods, headerCount + position equals 4 only at
     * position 3, which becomes -2, while positions 0 to 2 return 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {

        headerCount = 1;

        if (headerCount + position == goods.size() + 1) {

            position = -2;// FooterView
        } else {
            positionOffset = 0;
        }

        return position;
    }

    /**
     * Type -1 inflates the header layout and -2 the footer. Every other type inflates a goods row
     * against the parent without attaching it, so the row's root layout params are applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {

            // Inflated without a parent, so layout params on the header layout's root are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);// HeaderView
        } else if (viewType == -2) {

            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);// FooterView
        } else {

            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new RushGoodsHolder(view);
        }

        return holder;
    }

    /**
     * Reads countTime as it is and never changes it, so the displayed time only moves when
     * something else updates the beans' countTime before this call. Holders whose bean has a blank
     * round tag are left untouched.
     */
    public void refreshCountdowns() {

        // Any Throwable raised while walking the holders is caught here and ends the loop, so the
        // remaining holders are not updated on that pass.
        try {
            for (int i = 0; i < holders.size(); i++) {
                // A holder left bound past the end of a shorter list has no goods to count down.
                if (holders.get(i).boundPosition >= goods.size()) {
                    continue;
                }

                String rushRoundTag = goods.get(holders.get(i).boundPosition).getRushRoundTag();

                if (rushRoundTag == null || rushRoundTag.equals("") || rushRoundTag.equals("null")) {

                } else {

                    updateCountdown(goods.get(holders.get(i).boundPosition).getCountTime(), holders.get(i).countdownHour, holders.get(i).hourText, holders.get(i).minuteText, holders.get(i).secondText);
                }
            }
        } catch (Throwable error) {
        }
    }

    /**
     * positionOffset is only ever set to 0 in the shown code, so this returns the bean at the
     * given adapter position. The footer position is out of range for goods.
     */
    public EveryRushGoodsBean getGoodsAt(int position) {
        return goods.get(position - positionOffset);
    }

}
