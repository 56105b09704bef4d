/*
 * A LinearLayoutManager whose canScrollVertically returns false, so a RecyclerView using it does
 * not scroll its items vertically by itself.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollableLayoutManager extends LinearLayoutManager {
    public NonScrollableLayoutManager(Context context) {
        super(context);
    }

    @Override public boolean canScrollVertically() {
        return false;
    }
}
