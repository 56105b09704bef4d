/*
 * Member-injection helper for AlertView: sets its ConfigManager field, which stays null until this
 * runs.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

/**
 * Writes AlertView's package-visible appConfig field directly, with no null check.
 */
public final class AlertViewInjector {
    public static void injectAppConfig(AlertView instance, ConfigManager appConfig) {
        instance.appConfig = appConfig;
    }
}
