/*
 * Writes the store into InvoicesFragment's package-private presenter field, which onCreateView
 * uses after its injection call.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;

public final class InvoicesFragmentInjector {
  public static void injectPresenter(InvoicesFragment instance, InvoiceStore presenter) {
    instance.presenter = presenter;
  }
}
