/*
 * setupWithViewPager rebuilds the row from the tab list, one equal-width title per tab that moves
 * the pager to its index when tapped, then hooks the shared page listener and marks the pager's
 * current page. Marking goes by child index in select, which both setup and every page change
 * call, so titles and pages must line up one to one.
 */
package com.tormero.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: a tap shows that page, and the current page's title is
 * marked.
 */
public class CustomTabLayout extends LinearLayout {

    // Marks the current page; set up again, the layout swaps it rather than adding another.
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager, List<TabIndicator> tabs) {
        // Clearing first lets setup run again with a new list without leaving old titles behind.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            final int page = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Removing before adding keeps at most one copy of this listener on the pager, however
        // often setup runs.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // Without this no title is marked until the first page change.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // A position outside the row, such as a page past the last title, leaves every title
        // unmarked.
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setSelected(i == position);
            title.setTextColor(getResources().getColor(i == position
                    ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
    }
}
