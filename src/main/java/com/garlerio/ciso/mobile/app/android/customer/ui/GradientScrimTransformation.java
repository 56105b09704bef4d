/*
 * Darkens a bitmap with a vertical black scrim for Picasso. The scrim is transparent at the top
 * and fully opaque at the bottom. The source is copied, the gradient is painted over the copy, and
 * the source is recycled before the copy is returned.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class GradientScrimTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();

        // The alpha values rise from fully transparent to fully opaque black. Each colour pairs by
        // index with the stop at the same position in gradientPositions, so both arrays must stay
        // the same length.
        int[] gradientColors = new int[]{Color.argb(0, 0, 0, 0),
                Color.argb(12, 0, 0, 0),
                Color.argb(25, 0, 0, 0),
                Color.argb(51, 0, 0, 0),
                Color.argb(76, 0, 0, 0),
                Color.argb(89, 0, 0, 0),
                Color.rgb(0, 0, 0)};
        float[] gradientPositions = new float[]{0, 0.3f, 0.5f, 0.7f, 0.9f, 0.96f, 1};

        // Both end points share x = width / 2, so the colour changes only with y, from the top
        // edge at y = 0 to the bottom edge at y = height. CLAMP repeats the end colours beyond
        // those points.
        LinearGradient gradientShader = new LinearGradient(width / 2, 0, width / 2,
                height, gradientColors, gradientPositions, Shader.TileMode.CLAMP);

        // The copy is created mutable because a Canvas can only draw into a mutable bitmap.
        Bitmap darkBitmap = source.copy(source.getConfig(), true);
        Canvas c = new Canvas(darkBitmap);

        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setShader(null);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setShader(gradientShader);
        // drawPaint covers the whole canvas, so the gradient is blended over every pixel of the
        // copied image.
        c.drawPaint(paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source; the
        // source must not be used after this line.
        source.recycle();

        return darkBitmap;
    }

    @Override
    public String key() {
        // Picasso uses this constant to build cache keys, so every output of this transformation
        // is cached under the same key suffix.
        return "Gradient";
    }
}
