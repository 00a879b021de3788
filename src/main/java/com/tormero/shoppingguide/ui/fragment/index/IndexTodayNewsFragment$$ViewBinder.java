/*
 * Connects the fragment's @Bind fields to views in an inflated layout, then clears them again.
 * bind goes through the fields one by one: it asks the finder for a required view by resource id
 * and casts that view to the field's type. unbind sets the same fields back to null, so they read
 * null from then until bind runs again.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.widget.DragFloatView;

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is not in the layout. The
        // quoted field text is the label used in that failure, so an error names the field the
        // view was meant for.
        View view = (View) finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        // castView checks the found view against the field's declared type. A layout that puts a
        // different widget under this id fails here, and the error again names the field.
        target.imageTitleTodayLogo = (ImageView) finder.castView(view, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        // The field linearTitleTodayRec is filled from id linear_title_search_rec, so the id and
        // the field name differ. If either side changes, this pair and the matching @Bind
        // annotation must change together.
        view = (View) finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
        target.linearTitleTodayRec = (LinearLayout) finder.castView(view, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
        view = (View) finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        target.linearIndexTitleLogo = (LinearLayout) finder.castView(view, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        target.tvTitleTodayHotSearchDesc = (TextView) finder.castView(view, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        view = (View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = (LinearLayout) finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatIndexAd'");
        target.imageFloatIndexAd = (ImageView) finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatIndexAd'");
        // DragFloatView is a custom widget, so the layout must declare exactly that class, or a
        // subclass of it, under this id.
        view = (View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewIndexAd'");
        target.dragFloatViewIndexAd = (DragFloatView) finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewIndexAd'");
        // No cast follows because the field is a plain View, so any widget under this id is
        // accepted.
        view = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    /**
     * Meant for a target that bind has already filled. Afterwards each field below is null, so
     * fragment code that runs after unbind has to check a field before using it.
     */
    @Override
    public void unbind(T target) {
        // Nulls only the @Bind fields. The static views set in inflateContentView are outside this
        // binder and keep their references.
        target.imageTitleTodayLogo = null;
        target.linearTitleTodayRec = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.imageFloatIndexAd = null;
        target.dragFloatViewIndexAd = null;
        target.viewCutLineIndicator = null;
    }
}
