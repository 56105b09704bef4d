/*
 * Callback asked to begin dragging the given view holder.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
