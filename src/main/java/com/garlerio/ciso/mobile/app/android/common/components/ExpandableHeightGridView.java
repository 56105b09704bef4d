/*
 * Makes a GridView take the full height of its content once. The first measure pass measures
 * without the parent's height limit and writes the result into the view's layout params. Every
 * later pass uses the parent's specs, which then come from that fixed height.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    /**
     * Set once and never cleared here, so later changes in the item count don't expand the grid
     * again.
     */
    private boolean measured = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The first pass measures with an effectively unbounded height so the grid takes the height of all rows.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measured) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST)
        );
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = getMeasuredHeight();
        measured = true;
    }

    public interface MeasureCallback {
        void onMeasured();
    }
}
