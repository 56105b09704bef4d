package com.garlerio.ciso.mobile.app.android.customer.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

/**
 * Each method stores one dependency directly in the fragment's package-visible field, with no
 * checks.
 */
public final class MyDataFragmentInjector {
    public static void injectMandateRepository(MyDataFragment target, CustomerStore mandateRepository) {
        target.customerStore = mandateRepository;
    }

    public static void injectAuthentication(MyDataFragment target, AuthManager authentication) {
        target.authManager = authentication;
    }

    public static void injectSettings(MyDataFragment target, UrlBuilder settings) {
        target.urlBuilder = settings;
    }
}
