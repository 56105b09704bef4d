/*
 * Static setters that fill BaseFragment's session manager and analytics fields; a null analytics
 * is tolerated, because the tracking methods return early on null.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;

public final class BaseFragmentInjector {
  public static void injectSessionManager(BaseFragment instance, AuthManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAnalytics(BaseFragment instance, CrashReporter analytics) {
    instance.analytics = analytics;
  }
}
