package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

/**
 * Fills the fragment's context helper and customer store. The customer parameter ends up in
 * customerStore.
 */
public final class PDFViewerFragmentInjector {
  public static void injectResourceHelper(PDFViewerFragment kotlinType, ContextUtils contextUtils) {
    kotlinType.contextUtils = contextUtils;
  }

  public static void injectCustomer(PDFViewerFragment kotlinType, CustomerStore customer) {
    kotlinType.customerStore = customer;
  }
}
