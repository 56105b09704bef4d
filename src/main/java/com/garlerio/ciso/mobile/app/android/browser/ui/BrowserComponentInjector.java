/*
 * Sets the auth manager and URL builder fields of a BrowserComponent from outside the class. Each
 * method only assigns its argument, so a null argument is stored as it is.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

public final class BrowserComponentInjector {
    public static void injectAuthComponent(final BrowserComponent presenter, final AuthManager auth) {
        presenter.auth = auth;
    }

    public static void injectUrlResolver(final BrowserComponent presenter, final UrlBuilder urlResolver) {
        presenter.urlResolver = urlResolver;
    }

}
