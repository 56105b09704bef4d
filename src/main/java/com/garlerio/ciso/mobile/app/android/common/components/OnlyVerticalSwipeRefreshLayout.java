/*
 * Decides per gesture whether the refresh layout may take the touch stream. The down event records
 * its x position and clears the flag, and each move compares the horizontal distance with the
 * system touch slop. All other decisions go to SwipeRefreshLayout.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stops intercepting touch events once a horizontal drag exceeds the touch slop,
 * so only vertical swipes trigger a refresh.
 */
public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private float downX;
    private boolean dragging;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - downX);
                // The flag latches for the rest of the gesture even if the finger comes back
                // within the slop; with a slop of 8 and a down at x 100, a move to 109 sets it.
                if (dragging || xDiff > touchSlop) {
                    dragging = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
