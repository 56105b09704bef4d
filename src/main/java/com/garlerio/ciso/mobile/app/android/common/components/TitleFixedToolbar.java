/*
 * Records the first offset passed to offsetTopAndBottom and from then on moves the title margins
 * by the difference between that value and the current top, so the title stays where it was on
 * screen.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar whose title keeps its position when the toolbar is moved.
 */
public class TitleFixedToolbar extends Toolbar {

    private Integer fixedTop = null;

    public TitleFixedToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        if (fixedTop == null) {
            fixedTop = offset;
        }
    }

    @Override
    public int getTitleMarginTop() {
        // With fixedTop 0 and the toolbar moved to a top of -30, the top margin grows by 30 and
        // the bottom margin shrinks by 30.
        return (fixedTop == null) ? super.getTitleMarginTop() : (-getTop() + fixedTop + super.getTitleMarginTop());
    }

    @Override
    public int getTitleMarginBottom() {
        return (fixedTop == null) ? super.getTitleMarginBottom() : (getTop() - fixedTop + super.getTitleMarginBottom());
    }
}
