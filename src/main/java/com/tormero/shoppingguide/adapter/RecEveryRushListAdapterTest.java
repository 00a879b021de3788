/*
 * Feeds a RecyclerView a banner header, one row per rush-sale goods item and a load footer. Each
 * goods bind works out the item's sale state from its count time, stores that state on the bean
 * and shows the matching views, tags and price. Bound goods holders are kept in boundHolders with
 * the goods index they show, so refreshCountdowns can later redraw only the hour, minute and
 * second fields from each bean's count time without a rebind. getItemViewType sets headerOffset,
 * which the bind and lookup calls subtract.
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
import com.tormero.shoppingguide.model.DdqBannerBean;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.util.format.NumberFormatter;
import com.tormero.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private EveryRushClickListener listener;
    private Activity activity;
    private Context context;
    private List<EveryRushGoodsBean> goods;
    /**
     * Replaced by the constructor argument and passed to the header on each header bind.
     */
    private List<DdqBannerBean> banners = new ArrayList<DdqBannerBean>();
    /**
     * Every goods holder bound so far, each listed once; nothing here removes one, and
     * refreshCountdowns walks the whole list.
     */
    public List<EveryRushGoodsViewHolder> boundHolders = new ArrayList<EveryRushGoodsViewHolder>();
    private int footerOffset = 0;
    /**
     * Both are set by getItemViewType; headerOffset becomes 1, the single header row, once any
     * goods position has been typed.
     */
    private int headerOffset = 0;

    public interface EveryRushClickListener {
        void onItemClick(View view, int position);
    }

    public RecEveryRushListAdapterTest(Activity activity, List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.banners = banners;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // Header and footer add 2 rows: 3 goods give 5 rows, header at 0, goods at 1..3, footer at
        // 4.
        return goods.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        footerOffset = 1;
        if (position == 0) {//header
            return -1;
        } else if (position + footerOffset == goods.size() + 2) {
            return -2;
        } else {
            headerOffset = 1;
            // Each goods row's type is its own position, so the view pool only hands a holder back
            // to the same position and onCreateViewHolder builds a holder for each goods position
            // it meets.
            return position;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderHeader;
        if (viewType == -1) {//Header 序号为负一时为Header
            View hearder = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holderHeader = new EveryRushListHeaderVH(hearder, activity);
            return holderHeader;
        } else if (viewType == -2) {//Footer
            View layoutFooter = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holderHeader = new FooterViewHolder(layoutFooter, activity);
            return holderHeader;
        } else {
            // Inflates against the parent without attaching, so the row gets layout params from
            // its layout; the header and footer use View.inflate with no parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            EveryRushGoodsViewHolder goodsViewHolder = new EveryRushGoodsViewHolder(view);
            return goodsViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushGoodsViewHolder) {
            final EveryRushGoodsViewHolder goodsViewHolder = ((EveryRushGoodsViewHolder) holder);

            // The stored goods index is what refreshCountdowns reads; it is rewritten on each
            // rebind, while contains compares the holder itself, so a rebound holder is not listed
            // twice.
            goodsViewHolder.setBoundPosition(position - headerOffset);
            if (!boundHolders.contains(holder)) {
                boundHolders.add(goodsViewHolder);
            }

            final EveryRushGoodsBean bean = goods.get(position - headerOffset);

            // null, the empty string and the literal text "null" all count as no round tag here
            // and in the later checks.
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag().equals("null")) {
                goodsViewHolder.progressBase.setVisibility(View.GONE);
                goodsViewHolder.progressOval.setVisibility(View.GONE);
            } else {
                goodsViewHolder.progressBase.setVisibility(View.VISIBLE);
                goodsViewHolder.progressOval.setVisibility(View.VISIBLE);
            }
            //countTime

            long beanCountTime = bean.getCountTime();
            // Count time is in seconds, as updateCountdown treats it. Below -3600 gives 10000001,
            // above 10 gives 10000003, and -3600 to 10 gives 10000002: -4000, 0 and 11 land in the
            // three in turn. The tag is kept on the bean, so the tag 2 icons below read it.
            if (beanCountTime < -60 * 60) {
                bean.setCountTag(10000001);
            } else if (beanCountTime > 10) {
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }

            // Each of the three branches sets the visibility of the same nine views, so a rebind
            // after the tag changes leaves nothing shown from the old state. This one, for the
            // most negative count times, shows the round tag followed by 场.
            if (bean.getCountTag() == 10000001) {
                goodsViewHolder.progressBac3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.VISIBLE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);

                goodsViewHolder.countdownBase.setVisibility(View.GONE);
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);
                goodsViewHolder.roundTagText.setText(bean.getRushRoundTag() + " 场");
                goodsViewHolder.roundIngText.setVisibility(View.GONE);
                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);

                goodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);

                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsViewHolder.statusText.setText("去购买");
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                goodsViewHolder.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {
                goodsViewHolder.progressBac3.setVisibility(View.VISIBLE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);

                goodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
                goodsViewHolder.roundIngText.setVisibility(View.VISIBLE);
                goodsViewHolder.countdownBase.setVisibility(View.GONE);
                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);

                goodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);

                goodsViewHolder.roundTagText.setText(bean.getRushRoundTag());

                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsViewHolder.statusText.setText("现在抢");
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                goodsViewHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {
                goodsViewHolder.progressBac3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.VISIBLE);

                goodsViewHolder.roundTagText.setText(bean.getRushRoundTag());
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);
                goodsViewHolder.roundIngText.setVisibility(View.GONE);
                goodsViewHolder.soldVolumeLayout.setVisibility(View.GONE);

                goodsViewHolder.countdownBase.setVisibility(View.VISIBLE);
                goodsViewHolder.countRemindText.setText("距开始还有");

                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsViewHolder.statusText.setText("即将开始");
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                goodsViewHolder.statusIcon.setVisibility(View.GONE);
                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTagText.setText(bean.getRushRoundTag());
            }
            ImageLoader.load(context, bean.getPic_url(), goodsViewHolder.goodsPicImage);

            // Compared with no null check, so every bean needs a non-null activity type.
            if (bean.getActivity_type().equals("3")) {
                goodsViewHolder.goodsTag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(goodsViewHolder.goodsTag1Image);
            } else if (bean.getActivity_type().equals("2")) {
                goodsViewHolder.goodsTag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(goodsViewHolder.goodsTag1Image);
            } else {
                // Any other activity type has no tag, so an icon a recycled row showed is hidden.
                goodsViewHolder.goodsTag1Image.setVisibility(View.GONE);
            }

            goodsViewHolder.goodsNameText.setText(bean.getName());

            // Tag 2 shows only with a non-empty yijuhua text; getHd_leixing then picks the icon,
            // and any value other than 1, 2 or 3 hides it.
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
            } else {
                if (bean.getHd_leixing().equals("1")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(goodsViewHolder.goodsTag2Image);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                    // Types 2 and 3 swap the clock icon for a cart or gift only in the 10000002
                    // state set above.
                    if (bean.getCountTag() == 10000002) {
                        Glide.with(context).load(R.drawable.icon_every_item_cart).into(goodsViewHolder.goodsTag2Image);
                    } else {
                        Glide.with(context).load(R.drawable.icon_every_item_time).into(goodsViewHolder.goodsTag2Image);
                    }
                } else if (bean.getHd_leixing().equals("3")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    if (bean.getCountTag() == 10000002) {
                        Glide.with(context).load(R.drawable.icon_every_item_gift).into(goodsViewHolder.goodsTag2Image);
                    } else {
                        Glide.with(context).load(R.drawable.icon_every_item_time).into(goodsViewHolder.goodsTag2Image);
                    }
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            }

            // Tag 3 is hidden for the same three empty forms.
            if (bean.getSubstract() == null || bean.getSubstract().equals("") || bean.getSubstract().equals("null")) {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.GONE);
            } else {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.goodsTag3Text.setText(bean.getSubstract());
            }

            goodsViewHolder.priceText.setText(NumberFormatter.formatNumber(bean.getSale_price()));
            goodsViewHolder.soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adapter position at click time, header counted; getGoodsAt maps it back to
                    // the goods index. listener must be set before a goods row is clicked.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof EveryRushListHeaderVH) {
            final EveryRushListHeaderVH cycleViewHolder = ((EveryRushListHeaderVH) holder);
            cycleViewHolder.setStyleFlag(false);
            cycleViewHolder.bind(banners);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footVH = ((FooterViewHolder) holder);
            // The footer always gets a full page here, whatever the list holds.
            footVH.bind(FooterViewHolder.PAGE_SIZE, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                }
            });
        }
    }

    public void setOnItemClickListener(EveryRushClickListener listen) {
        this.listener = listen;
    }

    public void setGoods(List<EveryRushGoodsBean> goodsList) {
        // Replaces the list and redraws all rows; holders in boundHolders keep their old index
        // until rebound, which refreshCountdowns checks against the new size.
        this.goods = goodsList;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getGoodsAt(int position) {
        // Subtracts headerOffset, which is 0 until getItemViewType has typed a goods position;
        // after that position 1 maps to index 0.
        return goods.get(position - headerOffset);
    }

    /**
     * Finds every view of a goods row once, in field initializers that run after super(v) has set
     * itemView.
     */
    class EveryRushGoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Goods index of the latest bind, written by setBoundPosition and read by
         * refreshCountdowns.
         */
        private int boundPosition;

        RelativeLayout progressBase = itemView.findViewById(R.id.item_relative_every_rush_progress_base);//进度条-基板
        RelativeLayout progressOval = itemView.findViewById(R.id.item_relative_every_rush_oval);//进度条-圆点

        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        /**
         * Of the three bars only progressBac3 is toggled by onBindViewHolder.
         */
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

        View viewLeft = itemView.findViewById(R.id.item_view_left);//分离线 左
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);//分离线 中
        /**
         * viewMiddle and viewRight are toggled per state; viewLeft is never changed here.
         */
        View viewRight = itemView.findViewById(R.id.item_view_right);//分离线 右

        LinearLayout roundBase = itemView.findViewById(R.id.item_linear_round_base);//场次背景
        ImageView rushingIcon = itemView.findViewById(R.id.item_iv_rushing_icon);//图标
        TextView roundTagText = itemView.findViewById(R.id.item_tv_round_tag);//当前场次时间
        TextView roundIngText = itemView.findViewById(R.id.item_tv_round_ing);//抢购中

        LinearLayout countdownBase = itemView.findViewById(R.id.item_linear_countdown_base);//倒计时基板
        TextView countRemindText = itemView.findViewById(R.id.item_tv_count_remind);
        /**
         * The only countdown part updateCountdown may hide, when there are no whole hours.
         */
        LinearLayout hourLayout = itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsPicImage = itemView.findViewById(R.id.item_img_every_rush_goods_pic);

        ImageView goodsTag1Image = itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsNameText = itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Layout = itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Image = itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Layout = itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

        TextView priceText = itemView.findViewById(R.id.item_tv_every_rush_goods_price);//价格
        LinearLayout soldVolumeLayout = itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        LinearLayout statusLayout = itemView.findViewById(R.id.item_linear_every_rush_goods_status);//状态
        TextView statusText = itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public EveryRushGoodsViewHolder(View v) {
            super(v);
        }

        private void setBoundPosition(int position) {
            boundPosition = position;
        }
    }

    /**
     * Redraws only the countdown fields and skips goods without a round tag, and holders whose
     * index a shorter list from setGoods has left behind. Any Throwable ends the pass silently.
     */
    public void refreshCountdowns() {
        try {
            for (int i = 0; i < boundHolders.size(); i++) {
                // A holder left bound past the end of a shorter list has no goods to count down.
                if (boundHolders.get(i).boundPosition >= goods.size()) {
                    continue;
                }
                // Only the round tag decides; the count tag is not checked, so the hidden
                // countdown fields of rows in the other two states are updated too.
                String rTag = goods.get(boundHolders.get(i).boundPosition).getRushRoundTag();
                if (rTag != null && !rTag.equals("") && !rTag.equals("null")) {
                    updateCountdown(goods.get(boundHolders.get(i).boundPosition).getCountTime(),
                            boundHolders.get(i).hourLayout, boundHolders.get(i).hourText, boundHolders.get(i).minuteText, boundHolders.get(i).secondText);
                }
            }
        } catch (Throwable e) {
        }
    }

    private void updateCountdown(long countdownS, LinearLayout linearHour, TextView textHour, TextView textMinute, TextView textSecond) {
        // Example: 3725 s gives 3,725,000 ms, so 1 hour, 125,000 ms left for 2 minutes and 5,000
        // ms for 5 seconds; 125 s gives 0 hours, so the hour part is hidden. Java's % keeps the
        // sign, so a negative input gives zero or negative parts: -125 s gives 0, -2 and -5.
        long millis = countdownS * 1000;
        int countHour = (int) (millis / (60 * 60 * 1000));
        int countMinute = (int) (millis % (60 * 60 * 1000) / (60 * 1000));
        int countSecond = (int) (millis % (60 * 1000) / 1000);
        if (countHour == 0) {
            linearHour.setVisibility(View.GONE);
        } else {
            linearHour.setVisibility(View.VISIBLE);
        }
        textHour.setText(NumberFormatter.toTwoDigits(countHour));
        textMinute.setText(NumberFormatter.toTwoDigits(countMinute));
        textSecond.setText(NumberFormatter.toTwoDigits(countSecond));
    }
}
