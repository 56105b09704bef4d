/*
 * Binds DebugAdapter.ViewHolder's two text fields from an item view and clears them on unbind,
 * which throws IllegalStateException if called a second time. Both ids must exist in the row
 * layout passed in, or the constructor throws.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DebugAdapter$ViewHolder_ViewBinding implements Unbinder {

    private DebugAdapter.ViewHolder target;

    public DebugAdapter$ViewHolder_ViewBinding(DebugAdapter.ViewHolder target, View source) {
        this.target = target;

        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DebugAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descTextView = null;
        target.valueTextView = null;
    }
}
