/*
 * Click callbacks from the browser's toolbar and bottom navigation bar.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

interface NavigationListener {
    void onBackClick();

    void onForwardClick();

    void onCloseClick();

    void onMenuClick();
}
