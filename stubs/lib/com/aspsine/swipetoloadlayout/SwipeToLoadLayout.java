// Stand-in for the outside SwipeToLoadLayout library (no registry serves it): a layout around the
// child with id swipe_target. A pull down on a target that cannot scroll up, or
// setRefreshing(true), calls OnRefreshListener.onRefresh().
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library, which also drives a refresh header and a load-more footer and animates the
 * pull, this stub moves no views and has no load-more. It only keeps the refreshing flag and calls
 * onRefresh.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private boolean pulledDown(MotionEvent event) {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return refreshEnabled && !refreshing && event.getY() - downY > touchSlop
                && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulledDown(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulledDown(event)) {
            setRefreshing(true);
        }
        return true;
    }
}
