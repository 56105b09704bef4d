/*
 * Sets three dependencies on a MyDataFragment by assigning each one straight into its field, with
 * one static method per field. Each call simply overwrites the field, so a later call replaces an
 * earlier value, and null is not checked.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

public final class MyDataFragmentInjector {
    public static void injectCustomerStore(MyDataFragment target, CustomerStore customerStore) {
        target.customerStore = customerStore;
    }

    public static void injectAuthManager(MyDataFragment target, AuthManager authManager) {
        target.authManager = authManager;
    }

    public static void injectUrlBuilder(MyDataFragment target, UrlBuilder urlBuilder) {
        target.urlBuilder = urlBuilder;
    }
}
