/*
 * Static helper that sets the cpLinkProvider field of a WebsiteDetailsView from outside that view,
 * for use by injection code.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

/**
 * Binder for {@link WebsiteDetailsView}.
 */
public final class WebsiteDetailsBinder {

  public static void injectCpLinkProvider(WebsiteDetailsView view, UrlBuilder cpLinkProvider) {
    view.cpLinkProvider = cpLinkProvider;
  }

}
