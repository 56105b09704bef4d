/*
 * Turns fast vertical flings into navbar visibility events. A fling's start and end points become
 * an angle from 0 to 360 degrees, which is mapped to one of four directions. A downward fling
 * shows the navbar and an upward fling hides it.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garlerio.ciso.mobile.app.android.browser.listener.NavbarVisibilityListener;

public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private NavbarVisibilityListener listener;

    public SwipeGestureDetector(NavbarVisibilityListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false in every case, so the fling is never consumed and still reaches other
        // handlers.
        if (listener == null) return false;

        // Flings slower than 3000 pixels per second vertically are ignored.
        if (Math.abs(velocityY) < 3000) return false;

        SwipeDirection direction = directionOf(e1.getX(), e1.getY(), e2.getX(), e2.getY());
        if (direction == SwipeDirection.down) {
            listener.onNavbarShown();
        } else if (direction == SwipeDirection.up) {
            listener.onNavbarHidden();
        }

        return false;
    }

    public SwipeDirection directionOf(float x1, float y1, float x2, float y2) {
        return SwipeDirection.fromAngle(angleOf(x1, y1, x2, y2));
    }

    public double angleOf(float x1, float y1, float x2, float y2) {
        // Screen y grows downward, so y1 - y2 is positive for an upward move. atan2 plus pi,
        // converted to degrees, plus 180, modulo 360 brings the angle into 0 to 360. Example: a
        // straight upward move gives atan2 = 90°, then 90 + 180 + 180 = 450, and 450 % 360 = 90,
        // which is up. A straight downward move gives -90°, which becomes 270, which is down.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }

    public enum SwipeDirection {
        up, down, left, right;

        private static boolean isInRange(double angle, float init, float end) {
            return angle >= init && angle < end;
        }

        /**
         * Each range includes its start and excludes its end. Angles of 135 to 225 fall through to
         * left.
         */
        public static SwipeDirection fromAngle(double angle) {
            if (isInRange(angle, 45, 135)) {
                return up;
            } else if (isInRange(angle, 0, 45) || isInRange(angle, 315, 360)) {
                return right;
            } else if (isInRange(angle, 225, 315)) {
                return down;
            } else {
                return left;
            }
        }
    }
}
