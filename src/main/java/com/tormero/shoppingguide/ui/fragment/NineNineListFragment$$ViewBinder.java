/*
 * Wires the eight view fields of NineNineListFragment, including the order bar and the loading
 * layout, to views in an inflated layout. bind resolves each id in source with findRequiredView,
 * which fails on a missing id, and castView gives each view the field's type. unbind nulls all
 * eight fields again. NineNineListFragment calls bind from onCreateView and unbind from
 * onDestroyView.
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

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The list comes from the swipe_target id and is cast to the field's BetterRecyclerView type.
    // The quoted text is only the description ButterKnife uses when it reports a failed lookup.
    target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    // The order bar and the loading layout are bound here as required views as well, so the layout
    // must define both ids.
    target.orderView = finder.castView((View) finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'"), R.id.order_view_nine_nine_list, "field 'orderView'");
    target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the fragment holds no views after its view is
    // destroyed.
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
