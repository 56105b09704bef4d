/*
 * Holds the description and value text views of one debug list row;
 * DebugAdapter$ViewHolder_ViewBinding fills them.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class DebugAdapter$ViewHolder extends RecyclerView.ViewHolder {

    TextView descTextView;
    TextView valueTextView;

    protected DebugAdapter$ViewHolder() {
        super(null);
    }
}
