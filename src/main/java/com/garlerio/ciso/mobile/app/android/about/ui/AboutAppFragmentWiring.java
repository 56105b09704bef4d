/*
 * Static setters for the four injected collaborators of AboutAppFragment. Each copies one argument
 * into the fragment's package-visible field of the same name without any checks, so a null stays
 * null and a repeated call overwrites the earlier value. The fragment calls for these assignments
 * at the start of onCreateView.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

/** 
 * Assigns the injected dependencies to the fields of {@link AboutAppFragment}.
 */
public final class AboutAppFragmentWiring {

    public static void setProducts(AboutAppFragment aboutAppFragment, ProductStore products) {
        aboutAppFragment.products = products;
    }

    public static void setConfig(AboutAppFragment aboutAppFragment, ConfigManager config) {
        aboutAppFragment.config = config;
    }

    public static void setAuthenticator(AboutAppFragment aboutAppFragment, AuthManager authenticator) {
        aboutAppFragment.authenticator = authenticator;
    }

    public static void setContactInfo(AboutAppFragment aboutAppFragment, UrlBuilder contactInfo) {
        aboutAppFragment.contactInfo = contactInfo;
    }

}
