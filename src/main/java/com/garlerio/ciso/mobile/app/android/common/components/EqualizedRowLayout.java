/*
 * Lays out its children and stretches a set of registered views to one common height. Each measure
 * pass first measures the layout against its content, then raises every registered view's layout
 * height to the tallest of them and the layout itself, and then notifies the measure callback. It
 * measures again at an exact height only when a view was taller than the layout. The views come in
 * as a copy of a map through setViewsInRow.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class EqualizedRowLayout extends RelativeLayout {

    /**
     * A shallow copy of the map passed in, so later changes to the caller's map don't change this
     * set; null turns equalizing off.
     */
    private Map<Integer, View> viewsInRow;
    private ExpandableHeightGridView.MeasureCallback measureCallback;

    public EqualizedRowLayout(Context context) {
        super(context);
    }

    public void setViewsInRow(HashMap<Integer, View> viewsInRow) {
        if (viewsInRow != null)
            this.viewsInRow = (Map<Integer, View>)viewsInRow.clone();
        else {
            if (this.viewsInRow != null)
                this.viewsInRow = null;
        }
    }

    /**
     * Children added without layout params fill the layout in both directions; subclasses can
     * override this.
     */
    protected RelativeLayout.LayoutParams defaultLayoutParams()
    {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return defaultLayoutParams();
    }

    // Gives all views of the row the height of the tallest one.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST spec replaces the parent's height spec, so the first measured height comes
        // from the content and not from the height offered.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST)
        );

        if (viewsInRow == null) {
            return;
        }

        int desiredRowHeight = getMeasuredHeight();
        int thisRowHeight = desiredRowHeight;

        // The tallest height is found first, then applied to every view. Example: layout 40 and
        // views 50, 80, 60 all end up 80.
        for (View view:viewsInRow.values()) {
            if (view != null) {
                thisRowHeight = Math.max(thisRowHeight, view.getMeasuredHeight());
            }
        }
        for (View view:viewsInRow.values()) {
            if (view == null) {
                continue;
            }

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = thisRowHeight;
            view.setLayoutParams(layoutParams);
        }

        // Runs on every pass that has a view map, after the heights are written but before the
        // second measure.
        if (measureCallback != null) {
            measureCallback.onMeasured();
        }

        // No view was taller than this layout, so the first measurement stands.
        if (thisRowHeight == desiredRowHeight) {
            return;
        }

        int heightMeasureSpecActual = MeasureSpec.getSize(heightMeasureSpec);
        // The second pass takes at least the height the parent offered: a tallest view of 80 with
        // an offered size of 100 gives 100, and with a size of 0 gives 80.
        thisRowHeight = Math.max(thisRowHeight, heightMeasureSpecActual);
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(thisRowHeight, MeasureSpec.EXACTLY)
        );
    }

    public void setMeasureCallback(ExpandableHeightGridView.MeasureCallback callback) {
        measureCallback = callback;
    }
}
