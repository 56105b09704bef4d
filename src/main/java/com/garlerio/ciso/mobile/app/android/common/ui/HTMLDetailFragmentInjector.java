/*
 * Static setter that writes the supplied UrlBuilder directly into the fragment's non-private
 * urlBuilder field.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

/**
 * Sets the URL builder on HTMLDetailFragment.
 */
public final class HTMLDetailFragmentInjector {
  public static void injectUrlBuilder(HTMLDetailFragment instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }
}
