/*
 * Feeds a RecyclerView with one row per goods bean followed by a single load-more footer, and
 * redraws the countdown on goods rows already shown. getItemViewType gives the last position the
 * type -2 and every goods row its own position as its type. onCreateViewHolder turns those types
 * into a footer holder or an EveryRushViewHolder, and onBindViewHolder fills the goods rows. Each
 * bound goods holder is remembered in viewHolders together with its list index, and
 * refreshCountdowns walks that list to resize the progress bar and rewrite hours, minutes and
 * seconds from each bean's count time. updateGoodsList swaps the data and clears the remembered
 * holders before the full rebind, so the two stay in step.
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
import com.tormero.shoppingguide.util.log.AppLog;
import com.tormero.shoppingguide.util.common.DensityUtil;
import com.tormero.shoppingguide.util.format.NumberFormatter;
import com.tormero.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application context, used for inflating goods rows, reading resources and sizes, and Glide
     * loads; the activity itself is handed only to the header and footer holders.
     */
    private Context context;
    private Activity activity;
    private List<EveryRushGoodsBean> goodsList;
    private RecEveryRushingListAdapterTest.EveryRushItemClickListener clickListener;
    /**
     * Goods holders in the order they were first bound, with no duplicates; refreshCountdowns
     * reads it and updateGoodsList replaces it with an empty list.
     */
    public List<EveryRushViewHolder> viewHolders = new ArrayList<>();
    /**
     * Set to 1 on every getItemViewType call and used there only to find the footer position.
     */
    private int headerCount = 0;
    /**
     * Subtracted from adapter positions to get list indices; this adapter only ever sets it to
     * 0, so adapter position and list index match.
     */
    private int headerOffset = 0;

    /**
     * The activity must be non-null because its application context is read at once; the list is
     * kept as passed, so later changes to it show up after a notify call.
     */
    public RecEveryRushingListAdapterTest(Activity activity, List<EveryRushGoodsBean> dataList) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goodsList = dataList;
    }

    @Override
    public int getItemCount() {
        // One slot more than the list for the footer, so an empty list still yields 1 item, the
        // footer alone.
        return goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods the count is 4; position 3 gives 1 + 3 == 4 and becomes the footer, while
        // positions 0 to 2 fall through.
        headerCount = 1;
        // 最后一项为加载更多的底部
        if (headerCount + position == goodsList.size() + 1) {
            position = -2;
        } else {
            headerOffset = 0;
        }
        // Goods rows return their own position (0, 1, 2 ...), which can never equal -2, so each
        // goods position has its own view type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(view, activity);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            viewHolder = new EveryRushViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushViewHolder) {
            EveryRushViewHolder goodsViewHolder = (EveryRushViewHolder) holder;
            // Stores the list index on the holder so refreshCountdowns can find this row's bean
            // later.
            goodsViewHolder.setPosition(position - headerOffset);
            // A rebound holder keeps its single entry, but its stored index now points at the
            // newly bound bean.
            if (!viewHolders.contains(holder))
                viewHolders.add(goodsViewHolder);
            EveryRushGoodsBean bean = goodsList.get(position - headerOffset);

            // Null, empty and the literal text "null" all count as no tag; refreshCountdowns uses
            // the same test, so only tagged rows show the progress area and get countdown updates.
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                goodsViewHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.progressBaseLayout.setVisibility(View.GONE);
                goodsViewHolder.ovalLayout.setVisibility(View.GONE);
            }
            // These visibilities are set on every bind, so a row that updateCountdown hid or
            // shrank shows its full progress bar again when it is rebound.
            goodsViewHolder.rightView.setVisibility(View.VISIBLE);
            goodsViewHolder.middleView.setVisibility(View.GONE);
            goodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
            goodsViewHolder.roundIngText.setVisibility(View.VISIBLE);
            goodsViewHolder.progressBar1.setVisibility(View.VISIBLE);
            goodsViewHolder.progressBar2.setVisibility(View.GONE);
            goodsViewHolder.progressBar3.setVisibility(View.VISIBLE);
            goodsViewHolder.countdownLayout.setVisibility(View.VISIBLE);
            goodsViewHolder.roundBaseLayout.setVisibility(View.GONE);
            // A row that counted down to 0 was collapsed to 1px; the row it now shows gets its
            // height back.
            ViewGroup.LayoutParams baseParams = goodsViewHolder.baseLayout.getLayoutParams();
            baseParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            goodsViewHolder.baseLayout.setLayoutParams(baseParams);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsViewHolder.progressBar3.getLayoutParams();
            params.height = DensityUtil.dipToPx(context, 30.0);
            // The bar spans the screen width minus 20dp: on a 1080px screen at density 3 that is
            // 1080 - 60 = 1020px; updateCountdown narrows it in the last minute.
            params.width = NumberFormatter.toInt((float) ((DensityUtil.getScreenWidth(context) - DensityUtil.dipToPx(context, 20.0)) * 1));
            goodsViewHolder.progressBar3.setLayoutParams(params);
            goodsViewHolder.countRemindText.setText("距福利结束还剩");
            goodsViewHolder.roundTagText.setText(bean.getRushRoundTag());
            goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            goodsViewHolder.statusText.setText("现在抢");
            goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            goodsViewHolder.statusIcon.setVisibility(View.VISIBLE);

            ImageLoader.load(context, bean.getPic_url(), goodsViewHolder.goodsPic);
            // getActivity_type must not return null, since equals is called on it; "3" and "2"
            // pick one of two badge icons, and any other value hides the badge.
            if (bean.getActivity_type().equals("3")) {
                goodsViewHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_ju)
                        .into(goodsViewHolder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                goodsViewHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_qiang)
                        .into(goodsViewHolder.goodsTag1);
            } else {
                goodsViewHolder.goodsTag1.setVisibility(View.GONE);
            }
            goodsViewHolder.goodsName.setText(bean.getName());
            // The text tag shows only when the text is present and getHd_leixing is "1", "2" or
            // "3", each with its own icon; any other value hides the whole tag, and getHd_leixing
            // must be non-null when the text is present.
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                if (bean.getHd_leixing().equals("1")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_time)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_cart)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_gift)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            } else {
                goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
            }

            // Same absent-text test as the round tag: a null, empty or "null" value hides the
            // third tag.
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")) {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.goodsTag3Text.setText(bean.getSubstract());
            } else {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.GONE);
            }
            goodsViewHolder.priceText.setText(NumberFormatter.formatNumber(bean.getSale_price()));
            goodsViewHolder.soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));

            // 设置item模块点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves that happened
                    // without a rebind; clickListener must be set before any goods row is clicked.
                    int pos = holder.getAdapterPosition();
                    clickListener.onItemClick(v, pos);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(FooterViewHolder.PAGE_SIZE, "");
            // 设置item模块点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void setOnItemClickListener(RecEveryRushingListAdapterTest.EveryRushItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface EveryRushItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Field initializers run after super(itemView), so itemView is already set and each view is
     * looked up once per holder.
     */
    class EveryRushViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
        //开抢进度条
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);

        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);

        View progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View leftView = itemView.findViewById(R.id.item_view_left);
        View middleView = itemView.findViewById(R.id.item_view_middle);
        View rightView = itemView.findViewById(R.id.item_view_right);

        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

        LinearLayout countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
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
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        /**
         * List index of the bean last bound to this holder, written in onBindViewHolder.
         */
        private int position;

        public EveryRushViewHolder(View itemView) {
            super(itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 刷新倒计时
     */
    private void updateCountdown(long resetSecond, float exceedPercent,
                                 RelativeLayout baseLayout, View view, LinearLayout hourLayout,
                                 TextView hourText, TextView minuteText, TextView secondText) {
        // At exactly zero the whole row collapses to 1px high while keeping the parent's width;
        // onBindViewHolder restores wrap_content height.
        if (resetSecond == 0) {
            //进度条清0
            ViewGroup.LayoutParams zeroLayoutParams = baseLayout.getLayoutParams();
            zeroLayoutParams.height = 1;
            zeroLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            baseLayout.setLayoutParams(zeroLayoutParams);
        }
        // Below a minute the bar shrinks in proportion: 30 s on a 1020px track gives 30 / 60 ×
        // 1020 = 510px.
        if (resetSecond > 0 && resetSecond < 60) {
            RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            barParams.height = DensityUtil.dipToPx(context, 30.0);
            barParams.width = NumberFormatter.toInt(resetSecond / 60f * (DensityUtil.getScreenWidth(context) - DensityUtil.dipToPx(context, 20.0)));
            view.setLayoutParams(barParams);
        } else if (resetSecond <= 0) {
            // At zero the bar is hidden; from 60 s up its width is left as onBindViewHolder set
            // it.
            view.setVisibility(View.GONE);
        }
        //倒计时
        long millis = resetSecond * 1000;
        // For 3725 s, millis is 3725000: hour = 1, minute = 125000 / 60000 = 2 and second = 5000 /
        // 1000 = 5.
        int hour = (int) (millis / 3600000);
        int minute = (int) ((millis % 3600000) / 60000);
        int second = (int) ((millis % 60000) / 1000);
        //时
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        hourText.setText(NumberFormatter.toTwoDigits(hour));
        minuteText.setText(NumberFormatter.toTwoDigits(minute));
        secondText.setText(NumberFormatter.toTwoDigits(second));
    }

    /**
     * 刷新当前页面可见的倒计时
     */
    public void refreshCountdowns() {
        // Each holder's stored index is looked up in the current goodsList, so indices must still
        // fit that list; updateGoodsList clears the holders for this reason.
        for (int i = 0; i < viewHolders.size(); i++) {
            String tag = goodsList.get(viewHolders.get(i).position).getRushRoundTag();
            if (tag != null && !tag.equals("") && !tag.equals("null")) {
                // The count time is read from the bean on each call and never changed here, so the
                // display only moves when the bean's value does.
                updateCountdown(goodsList.get(viewHolders.get(i).position).getCountTime(),
                        0f, viewHolders.get(i).baseLayout, viewHolders.get(i).progressBar3,
                        viewHolders.get(i).hourLayout, viewHolders.get(i).hourText,
                        viewHolders.get(i).minuteText, viewHolders.get(i).secondText);
            }
        }
    }

    public void updateGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        // A fresh empty list drops holders whose indices refer to the old data; the rebind below
        // registers them again.
        viewHolders = new ArrayList<>();
        AppLog.log("every_rushing-adapter-goodsList-->" + this.goodsList.size());
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        // With an offset of 0 the adapter position is the list index, so passing the footer
        // position (the list size) throws IndexOutOfBoundsException.
        return goodsList.get(position - headerOffset);
    }
}
