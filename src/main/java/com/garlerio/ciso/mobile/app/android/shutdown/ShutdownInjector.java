/*
 * Assigns the given ConfigManager straight to a ShutdownActivity's public config field.
 */
package com.garlerio.ciso.mobile.app.android.shutdown;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

public final class ShutdownInjector {

	public static void setConfig(ShutdownActivity instance, ConfigManager config) {
		instance.config = config;
	}
}
