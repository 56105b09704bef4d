package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

/**
 * Sets the URL builder on HTMLDetailFragment. The parameter name differs from the field it fills.
 */
public final class HTMLDetailFragmentInjector {
  public static void injectLoader(HTMLDetailFragment kotlinType, UrlBuilder loader) {
    kotlinType.urlBuilder = loader;
  }
}
