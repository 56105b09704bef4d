/*
 * Extends AnimatingProgressBar by painting a centred string over the bar after the bar itself is
 * drawn. Setting, clearing and showing an error all go through setProgressText, which triggers the
 * redraw.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Animating progress bar that draws an optional text on the bar. Its error state is an empty bar
 * marked with a dash; reset() empties the bar and drops the text.
 */
public class ProgressBarBase extends AnimatingProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressText;

    public ProgressBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp is scaled by the display metrics, so the text follows the user's font size setting.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Sets the text drawn in the middle of the bar; null draws none.
     */
    public void setProgressText(String text) {
        progressText = text;
        invalidate();
    }

    public void showError() {
        // reset() clears the text, so it must come first or it would wipe the dash at once.
        reset();
        setProgressText("\u2013");
    }

    @Override
    public void reset() {
        super.reset();
        setProgressText(null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressText == null) {
            return;
        }
        // This baseline centres the glyphs vertically: with ascent -11 and descent 3, (3 - 11) / 2
        // is -4, so y is height/2 + 4.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progressText, getWidth() / 2f, y, textPaint);
    }
}
