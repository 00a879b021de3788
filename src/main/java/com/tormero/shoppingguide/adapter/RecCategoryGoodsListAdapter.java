/*
 * Feeds a two-column goods grid to a RecyclerView: two header rows, the goods, a load footer and,
 * when the goods count is odd, one more filler row after the footer. getItemViewType maps each
 * position to a row kind and, as a side effect, sets headerOffset, which onBindViewHolder and
 * getGoods subtract to turn an adapter position into a list index, so a position must be typed
 * before it is bound or looked up. The second header holds a sort selector whose choice is read
 * from and written to OrderByStore under the category id, and each change is then passed to the
 * presenter as an adapter event.
 */
package com.tormero.shoppingguide.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.db.OrderByStoreImpl;
import com.tormero.shoppingguide.db.dao.OrderByStore;
import com.tormero.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.tormero.shoppingguide.adapter.holder.FooterViewHolder;
import com.tormero.shoppingguide.adapter.holder.GoodsListGridVH;
import com.tormero.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.tormero.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.model.db.Goods_List_Order_By;
import com.tormero.shoppingguide.presenter.apresenter.GoodsListPresenter;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tormero.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class RecCategoryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    private List<GoodsNormalBean> goodsList;
    private CategoryGoodsClickListener clickListener;
    private GoodsListPresenter presenter;
    /**
     * Holds the saved sort choice per list; this adapter's rows are keyed by goods_list =
     * 'category_' + categoryId.
     */
    private OrderByStore orderByStore;
    private String categoryId;

    public interface CategoryGoodsClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays 0 until getItemViewType first types a goods position, then is 2, the number of header
     * rows before the first goods item.
     */
    private int headerOffset = 0;
    /**
     * Passed to the footer on each bind; setPageSize redraws the footer row so a new value shows.
     */
    private int pageSize = 5;
    /**
     * Written by getItemViewType, which compares it with the item count to find the footer.
     */
    private int positionOffset = 0;

    private String title;

    public RecCategoryGoodsListAdapter() {
    }

    public RecCategoryGoodsListAdapter(Activity activity, GoodsListPresenter presenter, String categoryId, List<GoodsNormalBean> goodsList, String title) {
        this.activity = activity;
        // The application context goes to the goods holders, while the Activity itself goes to the
        // header and footer holders.
        this.context = activity.getApplicationContext();
        this.goodsList = goodsList;
        this.title = title;
        this.presenter = presenter;
        this.categoryId = categoryId;
        orderByStore = new OrderByStoreImpl();
    }

    @Override
    public int getItemCount() {
        // Two headers plus the footer add 3 rows, and an odd count adds a filler row: 4 goods give
        // 7 rows, 5 goods give 9.
        if (goodsList.size() % 2 == 0) {
            return goodsList.size() + 3;
        } else {
            return goodsList.size() + 4;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListGridVH) {
            // headerOffset is 2 here because getItemViewType set it when it typed this position as
            // goods, so position 2 reads index 0.
            GoodsNormalBean bean = goodsList.get(position - headerOffset);
            GoodsListGridVH gridVH = (GoodsListGridVH) holder;
            gridVH.setStyleFlag(false);
            gridVH.bind(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the value stays right after inserts; it is an adapter
                    // position with the headers counted, which getGoods maps back to a list index.
                    // clickListener must be set before a goods row is clicked.
                    int position = holder.getAdapterPosition();
                    clickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).bind(title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).bind();
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(pageSize, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Every row, whatever its kind, gets its adapter position as text.
        holder.itemView.setContentDescription(position + "");
    }

    @Override
    public int getItemViewType(int position) {
        if (goodsList.size() % 2 == 0) {//商品数为偶数
            // positionOffset is how far the footer sits before the row count: 1 for an even list,
            // 2 for an odd one, where the filler row comes last. With 4 goods the footer is at 6
            // (1 + 6 = 7).
            positionOffset = 1;
            if (position == 0) {//header
                return -1;
            } else if (position == 1) {//header
                return -2;
            } else if (positionOffset + position == getItemCount()) {//Footer
                return -3;
            } else if (1 < position && position <= goodsList.size() + 1) {//goods
                headerOffset = 2;
                return 0;
            }
        } else {//商品数为奇数
            // With 5 goods the footer is at 7 (2 + 7 = 9), goods take 2..6, and position 8 matches
            // no branch, so it falls through and its type is 8.
            positionOffset = 2;
            if (position == 0) {//header
                return -1;
            } else if (position == 1) {//header
                return -2;
            } else if (positionOffset + position == getItemCount()) {//Footer
                return -3;
            } else if (1 < position && position <= goodsList.size() + 1) {//goods
                headerOffset = 2;
                return 0;
            }
        }
        // 其余位置以自身序号作为类型，创建时落到补位Footer
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderHeader;
        if (viewType == -1) {//Header 序号为负一时为Header
            View hearder = View.inflate(parent.getContext(), R.layout.item_head_category_descpic, null);
            holderHeader = new TodayCategoryListHeader1VH(hearder, activity);
            return holderHeader;
        } else if (viewType == -2) {//Header2
            View header2 = View.inflate(parent.getContext(), R.layout.item_tab_order_by, null);
            holderHeader = new TodayCategoryListHeader2VH(header2, activity);
            return holderHeader;
        } else if (viewType == -3) {
            View footer = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            RecyclerView.ViewHolder footerViewHolder = new FooterViewHolder(footer, activity);
            return footerViewHolder;
        } else if (viewType == 0) {
            // 设置布局文件
            View layout = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            // 实例化viewholder
            RecyclerView.ViewHolder holder = new GoodsListGridVH(layout, context);
            return holder;
        } else {
            View footer2 = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            RecyclerView.ViewHolder footerViewHolder2 = new FixFooterViewHolder(footer2, activity);
            return footerViewHolder2;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and the footer have negative types and take 2 spans; goods and the
                    // filler take 1, so goods sit two per row when the grid has 2 spans.
                    return getItemViewType(position) < 0 ? 2 : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs each time the sort header comes on screen, so the stored choice is shown again
        // before the listener for new choices is set.
        if (holder instanceof TodayCategoryListHeader2VH) {
            final TodayCategoryListHeader2VH orderVH = (TodayCategoryListHeader2VH) holder;
            //恢复
            restoreOrderBy(orderVH.orderByView);
            //点击
            orderVH.orderByView.setOnOrderTagSelectListener(new GoodsListOrderByView.OrderByTagSelectListener() {
                @Override
                public void onOrderSelected(String orderName) {
                    //保存选中条件
                    saveOrderBy(orderName);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    private void restoreOrderBy(GoodsListOrderByView orderByView) {
        List<Goods_List_Order_By> goodsListOrderByList = new ArrayList<>();
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();
        // Only the first returned row is used; with no row, or a null choice, the selector keeps
        // its state and the log prints null from the empty placeholder object.
        goodsListOrderByList = orderByStore.query("goods_list='category_" + categoryId + "'", "id");
        if (goodsListOrderByList.size() > 0) {
            goodsListOrderBy = goodsListOrderByList.get(0);
            if (goodsListOrderBy.getListOrderBy() != null) {
                orderByView.setOrderTagSelected(goodsListOrderBy.getListOrderBy());
            }
        }
        AppLog.log("goodsListOrderByList-adapter-onAttachedToWindow-Find>" + goodsListOrderBy.getListOrderBy());
    }

    //保存条件，刷新数据
    private void saveOrderBy(String orderBy) {
        AppLog.log("goodsListOrderByList-adapter-change>" + orderBy);
        //保存区分商品表
        String where = " goods_list= 'category_" + categoryId + "'";
        //保存排序条件
        ContentValues cv = new ContentValues();
        cv.put("list_order_by", orderBy);
        // Changes only the list_order_by column of this category's existing rows; the presenter is
        // told after the write.
        orderByStore.update(cv, where);
        presenter.onAdapterEvent(70003);
    }

    public void setOnItemClickListener(CategoryGoodsClickListener listen) {
        this.clickListener = listen;
    }

    public void setGoodsList(List<GoodsNormalBean> tgoodsList) {
        this.goodsList = tgoodsList;
        // Keeps the caller's list object itself and redraws every row, since the count and its
        // parity, and with them the footer and filler, may change.
        notifyDataSetChanged();
    }

    //追加数据
    public void appendGoods(List<GoodsNormalBean> list) {
        for (GoodsNormalBean goods : list) {
            int length = goodsList.size();
            goodsList.add(goods);
            // length + 2 is the new item's adapter position after the two headers, so the fifth
            // item (index 4) lands at 6. Each item is reported on its own as it is added, and so is
            // the extra item after the footer, which an odd count brings and an even one takes away.
            notifyItemInserted(length + 2);
            if (length % 2 == 0) {
                notifyItemInserted(length + 4);
            } else {
                notifyItemRemoved(length + 4);
            }
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // goodsList.size() + 2 is the footer position for both parities, e.g. 7 for 5 goods and 6
        // for 4.
        notifyItemChanged(goodsList.size() + 2);
    }

    public GoodsNormalBean getGoods(int position) {
        // Expects an adapter position such as the one passed to onItemClick; position 2 maps to
        // index 0 once headerOffset is 2.
        return goodsList.get(position - headerOffset);
    }

    public int getPageSize() {
        return pageSize;
    }
}
