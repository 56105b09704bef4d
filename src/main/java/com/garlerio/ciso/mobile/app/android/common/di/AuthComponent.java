/*
 * Declares one member-injection entry point, which fills in an AccountAuthenticator's
 * dependencies.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.authentication.AccountAuthenticator;

public interface AuthComponent {

    void inject(AccountAuthenticator authenticator);
}
