/*
 * Binds seven views of the rush page to the fragment's fields when ButterKnife.bind runs: the
 * banner image and, for each of its two tabs, the tab container, its icon and its title. unbind
 * sets all seven back to null. The tab-styling methods of EveryRushingFragment use these fields,
 * so they only work between bind and unbind. findRequiredView fails with the quoted field name if
 * the inflated layout lacks an id, and castView casts the found view to the field's type.
 */
package com.tormero.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;

public class EveryRushingFragment$$ViewBinder<T extends EveryRushingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_every_rushing_banner =
                (ImageView) finder.castView((View) finder.findRequiredView(source,
                        R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"), R.id.iv_every_rushing_banner,
                        "field 'iv_every_rushing_banner'");
        // The two container layouts bound here get their height and background switched as the
        // selected tab changes, and also take the tab clicks.
        target.linear_rushing_base =
                (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                        R.id.linear_rushing_base, "field 'linear_rushing_base'"), R.id.linear_rushing_base,
                        "field 'linear_rushing_base'");
        target.iv_rushing_icon =
                (ImageView) finder.castView((View) finder.findRequiredView(source,
                        R.id.iv_rushing_icon, "field 'iv_rushing_icon'"), R.id.iv_rushing_icon,
                        "field 'iv_rushing_icon'");
        target.tv_rushing_title =
                (TextView) finder.castView((View) finder.findRequiredView(source,
                        R.id.tv_rushing_title, "field 'tv_rushing_title'"), R.id.tv_rushing_title,
                        "field 'tv_rushing_title'");
        target.linear_to_rush_base =
                (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                        R.id.linear_to_rush_base, "field 'linear_to_rush_base'"), R.id.linear_to_rush_base,
                        "field 'linear_to_rush_base'");
        target.iv_to_rush_icon =
                (ImageView) finder.castView((View) finder.findRequiredView(source,
                        R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"), R.id.iv_to_rush_icon,
                        "field 'iv_to_rush_icon'");
        target.tv_to_rush_title =
                (TextView) finder.castView((View) finder.findRequiredView(source,
                        R.id.tv_to_rush_title, "field 'tv_to_rush_title'"), R.id.tv_to_rush_title,
                        "field 'tv_to_rush_title'");
    }

    @Override
    public void unbind(T target) {
        // Only these @Bind fields are cleared; the fragment's static pager, cut line and swipe
        // layout are set and kept elsewhere.
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
