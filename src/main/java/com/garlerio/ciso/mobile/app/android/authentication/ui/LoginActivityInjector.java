/*
 * Static setters that store LoginActivity's package-private collaborator fields; being in the same
 * package lets them reach those fields. Each setter only stores the given value, with no null
 * check.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

public final class LoginActivityInjector {

    /**
     * loadData does nothing unless this authenticator reports a valid token.
     */
    public static void setAuthenticator(LoginActivity target, AuthManager authenticator) {
        target.authenticator = authenticator;
    }

    public static void setProductStore(LoginActivity target, ProductStore productsStore) {
        target.productsStore = productsStore;
    }

    public static void setNavigationStore(LoginActivity target, NavigationProductStore navigationStore) {
        target.navigationStore = navigationStore;
    }

    public static void setSessionCleaner(LoginActivity target, SessionCleaner sessionCleaner) {
        target.sessionCleaner = sessionCleaner;
    }

    public static void setConfigManager(LoginActivity target, ConfigManager configManager) {
        target.configManager = configManager;
    }
}
