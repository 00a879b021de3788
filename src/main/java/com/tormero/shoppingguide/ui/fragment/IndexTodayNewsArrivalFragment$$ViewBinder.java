/*
 * Wires the six view fields of IndexTodayNewsArrivalFragment to views in an inflated layout, and
 * clears them again. bind looks up each id in source with findRequiredView, which fails when the
 * id is absent, and castView casts the view to the field's type. unbind nulls the same six fields.
 * The fragment calls bind from onCreateView and unbind from onDestroyView, so the fields are set
 * only while its view exists.
 */
package com.tormero.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760444.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The list is bound from the id swipe_target inside the swipeToLoadLayout container. The
        // quoted field text is only the description ButterKnife puts in its error when a view is
        // missing.
        target.recyclerNewsArrival = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the fragment keeps no view reference once it
        // has been unbound.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
