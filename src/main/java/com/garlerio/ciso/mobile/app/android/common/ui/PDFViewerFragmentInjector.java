/*
 * Two independent static setters write a ContextUtils and a CustomerStore into the fragment's
 * fields; each assigns directly without checks, so passing null leaves the field null.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

/**
 * Fills the fragment's context helper and customer store.
 */
public final class PDFViewerFragmentInjector {
  public static void injectContextUtils(PDFViewerFragment instance, ContextUtils contextUtils) {
    instance.contextUtils = contextUtils;
  }

  public static void injectCustomerStore(PDFViewerFragment instance, CustomerStore customerStore) {
    instance.customerStore = customerStore;
  }
}
