/*
 * Callback that receives the alternative string when navigation is requested.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface OnNavigationRequestListener {
    void onNavigate(String alternative);
}
