/*
 * Static setters that store LogoutActivity's package-private collaborator fields for its injection
 * call in onCreate.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;

public final class LogoutActivityInjector {

    public static void setAuthenticator(LogoutActivity target, AuthManager authenticator) {
        target.authenticator = authenticator;
    }

    public static void setAnalytics(LogoutActivity target, CrashReporter analytics) {
        target.analytics = analytics;
    }
}
