/*
 * Draws a drawable divider between RecyclerView rows. getItemOffsets reserves space above every
 * row except the one at adapter position 0. onDrawOver paints the drawable below every visible
 * child but the last, spanning the width inside the parent's left and right padding.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between items in a recycler view.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration (Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //set the top offset for all items but the first one
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDrawOver (Canvas c, RecyclerView parent, RecyclerView.State state) {

        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of childCount so that no divider trails the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // Example: a child with bottom 200 and bottomMargin 8, plus a 2 px divider, gets
            // bounds from 208 to 210.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
