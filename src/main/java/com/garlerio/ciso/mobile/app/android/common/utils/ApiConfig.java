/*
 * Holds the base addresses for configuration, versioned, prelive and authentication requests, plus
 * a flag for switching to an alternate endpoint. All fields are public, static and non-final, so
 * any code can change them at runtime.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

public class ApiConfig {
	public static boolean useAlternateEndpoint = false;

	public static String configBaseUrl = "https://mobileapp.provider.example/config/res/";
	public static String versionedBaseUrl = "https://mobileapp.provider.example/1.0/res/";
	public static String preliveBaseUrl = "https://mobileapp.provider.example/prelive/res/";
	public static String authBaseUrl = "https://auth.example/1.0/oauth/";

}
