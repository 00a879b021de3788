/*
 * Binds IndexActivity for ButterKnife: bind finds the required linear_index_tabs view in the
 * source, casts it to LinearLayout and stores it in linearIndexTabs, and unbind clears that field.
 */
package com.tormero.shoppingguide.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the field description when the layout lacks this id.
        View view = (View) finder.findRequiredView(source, R.id.linear_index_tabs, "field 'linearIndexTabs'");
        target.linearIndexTabs = (LinearLayout) finder.castView(view, R.id.linear_index_tabs, "field 'linearIndexTabs'");
    }

    @Override
    public void unbind(T target) {
        target.linearIndexTabs = null;
    }
}
