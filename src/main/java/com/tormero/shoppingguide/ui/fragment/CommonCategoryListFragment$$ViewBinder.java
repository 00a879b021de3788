/*
 * Binds CommonCategoryListFragment's eight @Bind fields, including the sort bar and loading layout
 * that the category binder lacks. bind looks each view up by resource id in the given source and
 * casts it to the field's type, and unbind nulls all eight.
 */
package com.tormero.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Assigns the target's fields directly, so they must stay non-private and in this package.
 */
public class CommonCategoryListFragment$$ViewBinder<T extends CommonCategoryListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            ButterKnife.Finder finder,
            T target,
            Object source
    ) {
        // If swipe_target is missing, findRequiredView throws with the text "field
        // 'recyclerGoodsList'"; every id here must therefore exist in fragment_nine_nine_list, the
        // layout the fragment inflates.
        target.recyclerGoodsList = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'"
        );
        // The list's id swipe_target is the id the SwipeToLoadLayout library expects for its
        // scrolling content.
        target.mSwipeToLoadLayout = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"
        );
        target.imageErrorReminder = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'"
        );
        target.tvErrorReminder = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'"
        );
        target.btnErrorReload = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'"
        );
        target.linearErrorReload = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'"
        );
        // The sort bar's id is order_view_nine_nine_list, and castView turns it into a
        // GoodsListOrderByView.
        target.orderView = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .order_view_nine_nine_list, "field 'orderView'"),
                R.id.order_view_nine_nine_list, "field 'orderView'"
        );
        // The loading layout is required too, so it must be in the layout even when hidden.
        target.linearLoading = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'"
        );
    }

    @Override
    public void unbind(T target) {
        // Run from the fragment's onDestroyView; afterwards the getters for these views return
        // null until the next bind.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.orderView = null;
        target.linearLoading = null;
    }
}
