/*
 * Static setter that stores SplashScreenActivity's authenticator field for its injection call in
 * onCreate.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;

public final class SplashScreenActivityInjector {
  public static void setAuthenticator(SplashScreenActivity target,
      AuthManager authenticator) {
    target.authenticator = authenticator;
  }
}
