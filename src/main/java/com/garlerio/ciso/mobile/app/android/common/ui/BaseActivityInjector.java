/*
 * Sets the CrashReporter that BaseActivity uses for its register and lifecycle calls.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import com.garlerio.ciso.mobile.app.android.common.CrashReporter;

public final class BaseActivityInjector {
  public static void injectLifecycleListener(BaseActivity instance, CrashReporter lifecycleListener) {
    instance.lifecycleListener = lifecycleListener;
  }
}
