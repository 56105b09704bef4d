/*
 * Writes the store and auth manager into the fragment's package-private fields; the fragment reads
 * both after its onCreateView injection call, so these writes must happen before then.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;

public final class InvoiceDetailFragmentInjector {
  public static void injectPresenter(InvoiceDetailFragment instance, InvoiceStore presenter) {
    instance.invoicesPresenter = presenter;
  }

  public static void injectAuthManager(InvoiceDetailFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
