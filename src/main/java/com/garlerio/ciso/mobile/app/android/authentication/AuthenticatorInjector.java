/*
 * Lets code outside the class set the authenticator's package-private AuthManager field, which has
 * no setter.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

/**
 * Static setter for AccountAuthenticator's package-private field. It must run before the system
 * calls the authenticator.
 */
public final class AuthenticatorInjector {

    public static void setAuthManager(AccountAuthenticator instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
