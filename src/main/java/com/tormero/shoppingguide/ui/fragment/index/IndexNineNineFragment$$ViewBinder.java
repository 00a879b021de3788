/*
 * Binds the four view fields of IndexNineNineFragment from the source through the Finder and nulls
 * them again in unbind. Fragment's onCreateView calls bind, and its onDestroyView calls unbind. A
 * missing id makes bind fail with the quoted field name.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
        View view;
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");

        view = (View) finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        // viewCutLine is declared as a plain View, so the found view is assigned without castView.
        target.viewCutLine = view;

        view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");

        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");

	}

	@Override
	public void unbind(T target)
	{
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;

	}
}
