/*
 * Assigns all four of SettingsFragment's collaborators in one call and stores each argument as
 * given, with no null checks. It must run before the fragment uses any of them.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.common.utils.DeviceInfo;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

/**
 * Writes SettingsFragment's package-private injected fields, so this class must stay in its
 * package.
 */
public final class SettingsFragmentInjector {
  public static void inject(SettingsFragment instance, SessionCleaner sessionCleaner,
      DeviceInfo deviceInfo, AuthManager authManager, ConfigManager configManager) {
    instance.sessionCleaner = sessionCleaner;
    instance.deviceInfo = deviceInfo;
    instance.authManager = authManager;
    instance.configManager = configManager;
  }
}
