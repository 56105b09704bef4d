package com.garlerio.ciso.mobile.app.android.common.ui;

/**
 * Action to take when page changes.
 */
public interface OnPageChangedListener {
    /**
     * Implementations receive the number of the page that is now current.
     */
    void onPageChanged(int newPage);
}
