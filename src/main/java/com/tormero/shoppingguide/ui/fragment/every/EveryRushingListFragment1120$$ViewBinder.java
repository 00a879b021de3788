/*
 * Binds EveryRushingListFragment1120 for ButterKnife: bind casts the required swipe_target view
 * into recyclerGoodsList as a BetterRecyclerView and linear_float_rush_to_top into the
 * LinearLayout field of the same name, and unbind nulls both fields.
 */
package com.tormero.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;

public class EveryRushingListFragment1120$$ViewBinder<T extends EveryRushingListFragment1120> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The list lives under the id swipe_target rather than an id named after the field; each
        // lookup and cast is done in one expression.
        target.recyclerGoodsList =
                (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source,
                        R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                        "field 'recyclerGoodsList'");
        target.linear_float_rush_to_top = (LinearLayout) finder.castView((View) finder
                        .findRequiredView(source,
                                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'"),
                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");

    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.linear_float_rush_to_top = null;
    }
}
