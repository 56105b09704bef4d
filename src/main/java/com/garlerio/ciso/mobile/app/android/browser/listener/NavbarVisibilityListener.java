package com.garlerio.ciso.mobile.app.android.browser.listener;

/**
 * Listener for navbar visibility changes detected from swipe gestures.
 */
public interface NavbarVisibilityListener {
    /**
     * Called when the navbar should be shown.
     */
    void onNavbarShown();

    /**
     * Called when the navbar should be hidden.
     */
    void onNavbarHidden();
}
