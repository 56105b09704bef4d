/*
 * Receives a toggle with its new enabled state, or a cancel.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface ActivityListener {
    void onToggle(boolean enabled);
    void onCancel();
}
