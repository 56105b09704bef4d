/*
 * Receives the adapter positions a dragged item moved from and to.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface OnItemMovedListener {
    void onItemMoved(int from, int to);
}
