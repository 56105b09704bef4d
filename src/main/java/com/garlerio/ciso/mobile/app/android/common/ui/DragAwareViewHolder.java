/*
 * Notified by ItemMoveCallback when a drag begins and when the item is released.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

public interface DragAwareViewHolder {
    void onItemClear();
    void onDragStarted();
}
