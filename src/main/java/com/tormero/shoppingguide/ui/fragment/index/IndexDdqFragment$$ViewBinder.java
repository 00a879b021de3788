/*
 * Connects the nine view fields of IndexDdqFragment to views in its layout and clears them again.
 * bind resolves each resource id through the Finder against the given source and casts the result
 * to the field's declared type. unbind nulls the same nine fields, so a field added to or removed
 * from one method needs the same change in the other.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name appears in that failure message. castView then fails the same way if the
        // found view is not of the field's type, for example if the tab id resolves to something
        // other than a FrameLayout.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");

        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");

        view = (View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");

        view = (View) finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        target.tvTitleRushBuy = finder.castView(view, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");

        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");

        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");

        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");

        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");

        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");

	}

	/**
	 * Reached through ButterKnife.unbind in the fragment's onDestroyView.
	 */
	@Override
	public void unbind(T target)
	{

        // Dropping these references lets the destroyed view hierarchy be collected, while the
        // fragment object itself lives on and can be bound to a new view.
        target.viewpager = null;
        target.tab = null;
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
	}
}
