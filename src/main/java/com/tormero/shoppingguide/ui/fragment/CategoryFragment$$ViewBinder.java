/*
 * Binds CategoryFragment's six @Bind fields: bind finds each view by resource id in the given
 * source and casts it to the field's type, and unbind sets the same six fields back to null.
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

/**
 * Writes the target's fields directly, which works because they are package-private and this class
 * shares their package.
 */
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            ButterKnife.Finder finder,
            T target,
            Object source
    ) {
        // findRequiredView throws, naming "field 'recyclerGoodsList'", if swipe_target is absent
        // from the inflated layout, so every id bound here must exist in fragment_category;
        // castView then casts to BetterRecyclerView.
        target.recyclerGoodsList = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'"
        );
        target.mSwipeToLoadLayout = finder.castView((View) finder
                .findRequiredView(source, R
                .id
                .swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"
        );
        // The error image, text, button and container are required as well, so the layout must
        // include them even while no error is shown.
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
    }

    @Override
    public void unbind(T target) {
        // CategoryFragment triggers this from onDestroyView; until the next bind, all six fields
        // are null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
