/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled(false), after which it
 * neither intercepts nor handles touches and the pager's own drag logic never sees them. While
 * enabled, a move asks this view and its parent not to intercept, and up or cancel releases that,
 * so an enclosing scrolling view cannot take over a swipe in progress.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean pagingEnabled;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestDisallowInterceptTouchEvent(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Same as pagingEnabled && super.onInterceptTouchEvent(event): when paging is disabled the
        // superclass is not asked.
        return !(!this.pagingEnabled || !super.onInterceptTouchEvent(event));
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }
}
