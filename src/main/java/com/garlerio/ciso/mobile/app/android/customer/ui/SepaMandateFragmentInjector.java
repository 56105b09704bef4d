/*
 * Sets the mandate repository and the authentication manager on a SepaMandateFragment by direct
 * field assignment. Each call replaces the current value without checking for null.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

public final class SepaMandateFragmentInjector {
    public static void injectMandateRepository(SepaMandateFragment target, CustomerStore mandateRepository) {
        target.mandateRepository = mandateRepository;
    }

    public static void injectAuthentication(SepaMandateFragment target, AuthManager authentication) {
        target.authentication = authentication;
    }
}
