/*
 * The two touch callbacks share downX and downY in raw screen coordinates: interception records
 * the down point and takes the gesture once the finger passes the touch slop, then onTouchEvent
 * moves the view by each raw step and rebases the point. Raw coordinates are used because
 * view-local ones shift as the translation changes.
 */
package com.tormero.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float the finger can drag about its parent; a touch that does not move is a tap on its child.
 */
public class DragFloatView extends FrameLayout {

    private float downX;
    private float downY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        }
        // Example: with a slop of 8 px, a move 6 px right and 6 px down is about 8.49 px away and
        // is taken over; until the slop is passed the child keeps the events, so a tap reaches it.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - downX);
            setTranslationY(getTranslationY() + event.getRawY() - downY);
            downX = event.getRawX();
            downY = event.getRawY();
        }
        // True for every action, so once a gesture arrives here, even a down no child consumed,
        // the rest of it keeps coming to this view.
        return true;
    }
}
