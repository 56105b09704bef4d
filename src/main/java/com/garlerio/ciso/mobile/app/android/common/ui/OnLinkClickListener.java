/*
 * Callback invoked with the URL of a clicked link.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface OnLinkClickListener {
    void onLinkClicked(String url);
}
