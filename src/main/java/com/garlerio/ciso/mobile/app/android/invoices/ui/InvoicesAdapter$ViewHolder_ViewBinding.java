/*
 * Wires the invoice row's five views into the view holder's fields when constructed and sets them
 * back to null in unbind.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class InvoicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvoicesAdapter.ViewHolder target;

    public InvoicesAdapter$ViewHolder_ViewBinding(InvoicesAdapter.ViewHolder target, View source) {
        this.target = target;

        // topicColorView is looked up as a plain View because only its background colour is ever
        // set; the other four must be TextViews, and a missing or mistyped view makes the lookup
        // fail.
        target.topicColorView = Utils.findRequiredView(source, R.id.invoiceTopicColor, "field 'topicColorView'");
        target.date = Utils.findRequiredViewAsType(source, R.id.invoiceDate, "field 'date'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'title'", TextView.class);
        target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoiceNumber, "field 'invoiceNumber'", TextView.class);
        target.brutto = Utils.findRequiredViewAsType(source, R.id.invoiceBrutto, "field 'brutto'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoicesAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicColorView = null;
        target.date = null;
        target.title = null;
        target.invoiceNumber = null;
        target.brutto = null;
    }
}
