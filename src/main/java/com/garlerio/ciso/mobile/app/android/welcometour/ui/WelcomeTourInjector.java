package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

/**
 * Writes package-private fields directly. They must be set before onCreate calls
 * sessionCleaner.onLogout, or that call hits null.
 */
public final class WelcomeTourInjector {

	public static void setSessionCleaner(WelcomeTourActivity instance, SessionCleaner sessionCleaner) {
		instance.sessionCleaner = sessionCleaner;
	}

	public static void setRegistrationUrls(WelcomeTourActivity instance, UrlBuilder registrationUrls) {
		instance.registrationUrls = registrationUrls;
	}

	public static void setLoginHandler(WelcomeTourActivity instance, AuthManager loginHandler) {
		instance.loginHandler = loginHandler;
	}
}
