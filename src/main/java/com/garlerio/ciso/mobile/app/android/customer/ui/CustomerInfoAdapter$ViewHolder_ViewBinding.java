/*
 * Looks up the value, description and action-link TextViews in a row view, stores them in a
 * CustomerInfoAdapter.ViewHolder's fields, and sets those fields back to null on unbind.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class CustomerInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerInfoAdapter.ViewHolder target;

    public CustomerInfoAdapter$ViewHolder_ViewBinding(CustomerInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: the quoted field name labels the error ButterKnife raises if
        // the id is absent or is not a TextView.
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.itemValue, "field 'valueTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'descTextView'", TextView.class);
        target.actionLinkTextView = Utils.findRequiredViewAsType(source, R.id.actionLink, "field 'actionLinkTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerInfoAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag. The first unbind nulls it, so a second call throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.valueTextView = null;
        target.descTextView = null;
        target.actionLinkTextView = null;
    }
}
