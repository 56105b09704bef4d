/*
 * Does ButterKnife's binding for InvoiceCardView. The constructor looks up each view by id and
 * assigns it to the target's field, and unbind clears those fields once.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

/**
 * Binds InvoiceCardView's fields to views under source. Each id must exist with the expected type,
 * or binding throws.
 */
public class InvoiceCardView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private InvoiceCardView target;

  public InvoiceCardView_ViewBinding(InvoiceCardView target, View source) {
    this.target = target;

    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'invoiceTitle'", TextView.class);
    target.invoiceDate = Utils.findRequiredViewAsType(source, R.id.invoiceDate, "field 'invoiceDate'", TextView.class);
    target.invoiceBrutto = Utils.findRequiredViewAsType(source, R.id.invoiceBrutto, "field 'invoiceBrutto'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceCardView target = this.target;
    // target is cleared below, so a second unbind is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its views, so update must not run after
    // unbind.
    target.invoiceTitle = null;
    target.invoiceDate = null;
    target.invoiceBrutto = null;
  }
}
