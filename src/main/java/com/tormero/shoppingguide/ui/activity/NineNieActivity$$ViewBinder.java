/*
 * Binds NineNieActivity for ButterKnife: bind looks up the required viewpager and
 * custom_smart_text_tab views, casts them to HackyViewPager and CustomTabLayout and stores them in
 * viewpager and tabLayout, and unbind nulls both fields.
 */
package com.tormero.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public class NineNieActivity$$ViewBinder<T extends NineNieActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (HackyViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // The view variable is reused for the second lookup; the id custom_smart_text_tab backs
        // the field named tabLayout.
        view = (View) finder.findRequiredView(source, R.id.custom_smart_text_tab, "field 'tabLayout'");
        target.tabLayout = (CustomTabLayout) finder.castView(view, R.id.custom_smart_text_tab, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.tabLayout = null;
    }
}
