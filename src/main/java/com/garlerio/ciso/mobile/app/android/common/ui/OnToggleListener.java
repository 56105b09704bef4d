/*
 * Callback that receives the new enabled state after a toggle.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface OnToggleListener {
    void onToggle(boolean enabled);
}
