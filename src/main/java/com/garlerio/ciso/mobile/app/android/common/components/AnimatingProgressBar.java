/*
 * Animates a ProgressBar's primary and secondary progress between values with an
 * accelerate-decelerate curve, unless animation is turned off with setAnimate(false). setProgress
 * builds or retargets one reused animator whose frames call the plain ProgressBar setter, and
 * refreshProgress starts that animator, so the two must be called in that order.
 * setSecondaryProgress does both steps at once with its own animator. Detaching from the window
 * cancels both animators, and reset() jumps to zero without animating.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

public class AnimatingProgressBar extends ProgressBar {
    private static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Created on the first animated setProgress and reused afterwards, so only one update listener
     * is ever attached to it.
     */
    private ValueAnimator progressAnimator;
    private ValueAnimator secondaryProgressAnimator;
    /**
     * This initializer runs only after the ProgressBar constructor returns, so a setter called
     * from inside that constructor still reads false and goes straight to the plain setter.
     */
    private boolean animate = true;

    public AnimatingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    // Only prepares the animation; refreshProgress() starts it.
    @Override
    public synchronized void setProgress(int progress) {
        if (!animate) {
            super.setProgress(progress);
            return;
        }

        // Cancelling stops the bar at its current animated value, so the next animation starts
        // from there: a run from 20 to 80 cancelled at 50, then given a target of 30, animates
        // from 50 to 30.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
            progressAnimator.setInterpolator(INTERPOLATOR);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Calling the superclass setter skips this override, so each frame doesn't
                    // cancel and retarget the animator.
                    AnimatingProgressBar.super.setProgress((Integer) animation.getAnimatedValue());
                }
            });
        } else {
            progressAnimator.setIntValues(getProgress(), progress);
        }
    }

    public synchronized void refreshProgress() {
        // With animation off, setProgress has already applied the value, so there is nothing to
        // start.
        if (!animate) {
            return;
        }
        progressAnimator.start();
    }

    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        if (!animate) {
            super.setSecondaryProgress(secondaryProgress);
            return;
        }

        if (secondaryProgressAnimator != null) {
            secondaryProgressAnimator.cancel();
        }

        if (secondaryProgressAnimator == null) {
            secondaryProgressAnimator = ValueAnimator.ofInt(getSecondaryProgress(), secondaryProgress);
            secondaryProgressAnimator.setInterpolator(INTERPOLATOR);
            secondaryProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AnimatingProgressBar.super.setSecondaryProgress((Integer) animation.getAnimatedValue());
                }
            });
        } else {
            secondaryProgressAnimator.setIntValues(getSecondaryProgress(), secondaryProgress);
        }

        secondaryProgressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the animators would keep calling the setters of a detached view; the bar
        // keeps whatever value it had reached.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (secondaryProgressAnimator != null) {
            secondaryProgressAnimator.cancel();
        }
    }

    public void reset() {
        // Goes to the superclass setter regardless of the animate flag and leaves both animators
        // alone.
        super.setProgress(0);
    }
}
