package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.ProgressBarBase;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

/**
 * DSI Progress bar
 */
public class DsiProgressBar extends ProgressBarBase {
    private Context context;
    private boolean textVisible = false;

    public DsiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The attributes are obtained and recycled without reading any value.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ValueAnimatingProgressBar, 0, 0);

        attributes.recycle();
    }

    /**
     * Sets the current progress to the specified value, the progress text if it is visible,
     * and a drawable colored by the value
     *
     * @param value the new progress
     */
    @Override
    public void setProgress(int value) {
        // The text is updated only after setProgressTextVisible(true).
        if (textVisible) {
            super.setProgressText(DsiScoreView.getScoreLabel(value, context));
        }
        super.setProgress(value);
        // context is assigned only after the super constructor returns, so a call made during
        // construction sees null and skips the drawable.
        if (context == null) {
            return;
        }

        // 70 and above is green, 35 to 69 yellow, below 35 red; for example, 70 is green and 34 is
        // red.
        if (value >= 70) {
            super.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.dsi_progress_grey_green, context));
        } else if (value < 70 && value >= 35) {
            super.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.dsi_progress_grey_yellow, context));
        } else {
            super.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.dsi_progress_grey_red, context));

        }
    }

    /**
     *  Sets the progressbar text visibility
     */
    public void setProgressTextVisible(boolean visible) {
        // Takes effect on the next setProgress call; the text already shown is not changed.
        textVisible = visible;
    }
}
