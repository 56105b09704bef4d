/*
 * Static helpers for view and window presentation. One slides a view in or out by animating its
 * bottom margin, and one caps a view's height by its own width once layout has run. A matching
 * pair sets and clears the fullscreen and keep-screen-on window flags. exitFullscreen undoes
 * exactly the flags that setFullscreen adds.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class ViewAnimations {

    /**
     * The view's height is read once, before the animation starts, so the view must already be
     * laid out. Its layout params must be MarginLayoutParams.
     */
    public static void animateBottomMargin(final View view, final boolean show) {
        final int viewHeight = view.getHeight();
        Animation slideAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (show) {
                    // Showing moves the margin from -height to 0. Example: with a height of 200 at
                    // a quarter of the way through, the margin is (int)(-200 * 0.75) = -150.
                    params.bottomMargin = (int) (-viewHeight * (1 - interpolatedTime));
                } else {
                    // Hiding moves the margin from 0 to -height. On the last frame the margin is
                    // assigned -viewHeight directly, so the view ends fully offset.
                    params.bottomMargin = (int) (-viewHeight * interpolatedTime);
                    if (1 - interpolatedTime == 0) {
                        params.bottomMargin = -viewHeight;
                    }
                }
                view.setLayoutParams(params);
            }
        };
        // Linear timing over 300 ms, so the margin changes at a constant rate.
        slideAnimation.setInterpolator(new LinearInterpolator());
        slideAnimation.setDuration(300);
        view.startAnimation(slideAnimation);
    }

    /**
     * Waits for a global layout pass, because the width is 0 before layout.
     */
    public static void setMaxHeightFromWidth(final View view, final float maxHeightDp, final Context context) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int oldWidth = view.getWidth();
                int maxHeightPx = ResourceHelper.dpToPx(maxHeightDp, context);

                // Height becomes the smaller of the width and the dp limit converted to pixels.
                // Example: a width of 1080 px against a 600 px limit gives 600.
                int height = oldWidth > maxHeightPx ? maxHeightPx : oldWidth;

                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);

                // Removing the listener makes the sizing run only once, so later width changes do
                // not resize the view again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Adds the fullscreen and keep-screen-on flags to the window and dims the system bars with the
     * low-profile flag.
     */
    public static void setFullscreen(Window window) {
        WindowManager.LayoutParams layoutParamsWithFullscreen = window.getAttributes();
        layoutParamsWithFullscreen.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParamsWithFullscreen.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.setAttributes(layoutParamsWithFullscreen);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Clears the same two window flags and resets system UI visibility.
     */
    public static void exitFullscreen(Window window) {
        WindowManager.LayoutParams layoutParamsWithoutFullscreen = window.getAttributes();
        layoutParamsWithoutFullscreen.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParamsWithoutFullscreen.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.setAttributes(layoutParamsWithoutFullscreen);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

}
