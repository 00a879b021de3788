/*
 * When the superclass's interception throws IllegalArgumentException the gesture is simply not
 * intercepted, so the pages go on receiving the touches; onTouchEvent is left as ViewPager has it.
 */
package com.tormero.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that drops the pointer-index errors a multi-touch gesture can raise.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
