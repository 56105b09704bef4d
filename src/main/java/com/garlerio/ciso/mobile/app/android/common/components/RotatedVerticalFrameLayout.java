/*
 * Turns a frame layout a quarter turn. It measures with the width and height specs swapped,
 * rotates by 90 degrees around its centre, and shifts itself so the turned box lines up with its
 * original bounds. It then writes the swapped size into its layout params.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RotatedVerticalFrameLayout extends FrameLayout {
    public RotatedVerticalFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measures with swapped dimensions and rotates the layout by 90 degrees.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        int w = this.getWidth();
        int h = this.getHeight();
        this.setRotation(90);
        // Uses the size from the last layout: 300 wide and 100 high gives shifts of -100 in x and
        // 100 in y, and params of 300 high and 100 wide.
        this.setTranslationX((h - w) / 2);
        this.setTranslationY((w - h) / 2);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = w;
        params.width = h;
        this.requestLayout();
    }
}
