/*
 * Single-method callback that delivers a text string.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface OnTextListener {
    void onText(final String s);
}
