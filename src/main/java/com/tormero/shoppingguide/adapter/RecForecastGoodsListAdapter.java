/*
 * Shows goods beans in a RecyclerView as grid cells followed by a load-more footer and, when the
 * goods count is odd, one trailing filler row. getItemCount and getItemViewType share one parity
 * rule: type 0 for goods positions, -1 for the footer at position goodsList.size(), and the
 * position itself for the filler, which onCreateViewHolder builds as a FixFooterViewHolder. With a
 * GridLayoutManager the footer takes two spans and every other row one. addGoods appends items one
 * at a time and sends matching insert and remove notifications, so the footer and filler stay
 * where that rule puts them without a full rebind.
 */
package com.tormero.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.tormero.shoppingguide.adapter.holder.FooterViewHolder;
import com.tormero.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.tormero.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.tormero.shoppingguide.model.GoodsNormalBean;

import java.util.List;

public class RecForecastGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int baseViewType = 50001;
    /**
     * Starts at 5 in both constructors and is handed to the footer on each bind.
     */
    private int pageSize;
    private List<GoodsNormalBean> goodsList;
    private Context context;
    private Activity activity;
    private RecForecastGoodsListAdapter.ForecastItemClickListener listener;
    private int offset = 0;
    /**
     * Rewritten on each getItemViewType call: 1 for an even goods count, 2 for an odd one.
     */
    private int extraRows = 0;

    /**
     * Leaves goodsList null, so setGoodsList must be called before the adapter is counted or
     * bound.
     */
    public RecForecastGoodsListAdapter() {
        this.pageSize = 5;
    }

    public RecForecastGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        this.pageSize = 5;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // 4 goods give 5 items (goods plus footer); 3 goods also give 5 (goods, footer, filler).
        return this.goodsList.size() % 2 == 0 ? this.goodsList.size() + 1 : this.goodsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.goodsList.size() % 2 == 0) {
            this.extraRows = 1;
            // In both branches this matches only position == goodsList.size(), the footer.
            if (this.extraRows + position == this.getItemCount()) {
                return -1;
            } else {
                if (position <= this.goodsList.size()) {
                    this.offset = 0;
                    return 0;
                } else {
                    // Only an odd count reaches this, at position size + 1: with 3 goods, position
                    // 4 returns type 4.
                    return position;
                }
            }
        } else {
            this.extraRows = 2;
            if (this.extraRows + position == this.getItemCount()) {
                return -1;
            } else {
                if (position <= this.goodsList.size()) {
                    this.offset = 0;
                    return 0;
                } else {
                    return position;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(view, this.activity);
        } else if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_forecast_goods_list_grid, null);
            viewHolder = new ForecastGoodsListGridVH(view, this.context);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FixFooterViewHolder(view, this.activity);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ForecastGoodsListGridVH) {
            GoodsNormalBean goods = this.goodsList.get(position - this.offset);
            ForecastGoodsListGridVH goodsListGridVH = (ForecastGoodsListGridVH) holder;
            // Edit mode is reset on each bind because recycled holders may carry it over.
            goodsListGridVH.setEditMode(false);
            goodsListGridVH.bind(goods);
            // 设置item模块点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(v, pos);
                }
            });
        } else if (holder instanceof ForecastGoodsListLinearVH) {
            GoodsNormalBean goods = this.goodsList.get(position - this.offset);
            ForecastGoodsListLinearVH goodsListLinearVH = (ForecastGoodsListLinearVH) holder;
            goodsListLinearVH.setEditMode(false);
            goodsListLinearVH.bind(goods);

            // 设置item模块点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(v, pos);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(this.pageSize, "");
            // 设置item模块点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 底部占满整行
                    return getItemViewType(position) == -1 ? 2 : 1;
                }
            });
        }

    }

    public void setOnItemClickListener(RecForecastGoodsListAdapter.ForecastItemClickListener listener) {
        this.listener = listener;
    }

    public void addGoods(List<GoodsNormalBean> dataList) {
        // dataList must be non-null and goodsList must accept add; each item is notified
        // separately so the parity rule holds after every step.
        for (GoodsNormalBean goods : dataList) {
            int size = this.goodsList.size();
            this.goodsList.add(goods);
            // The goods lands at size, before the footer; the filler after the footer comes with
            // an odd count and goes with an even one.
            this.notifyItemInserted(size);
            // From 4 goods: the new item lands at 4, the footer moves to 5 and a filler appears at
            // 6 (count 7). From 3 goods: the item lands at 3 and the old filler, pushed to 5, is
            // removed (count 5).
            if (size % 2 == 0) {
                this.notifyItemInserted(size + 2);
            } else {
                this.notifyItemRemoved(size + 2);
            }
        }

    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {

        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * The new value reaches the footer through bind the next time the footer is bound.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // goodsList.size() is the footer position for both even and odd counts.
        this.notifyItemChanged(this.goodsList.size());

    }

    public GoodsNormalBean getGoodsItem(int position) {
        // The offset is never changed from 0, so position equals the list index and the footer
        // position is out of range.
        return this.goodsList.get(position - this.offset);
    }

    public interface ForecastItemClickListener {
        void onItemClick(View view, int position);
    }
}
