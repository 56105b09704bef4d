package com.garlerio.ciso.mobile.app.android.common.ui;

import androidx.annotation.NonNull;

/**
 * Callback for list selections. Implementations may rely on receiving a non-null item.
 */
public interface OnItemSelectedListener {

    /**
     * Mark an Identifiable element as selected.
     *
     * @param identifiable item that has been selected.
     */
    void onItemSelected(@NonNull Identifiable identifiable);
}
