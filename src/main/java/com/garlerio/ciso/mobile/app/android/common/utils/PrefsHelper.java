/*
 * Thin wrappers over private SharedPreferences, where the realm argument names the preferences
 * file and the key names the entry. Every method accepts a null context and then returns a default
 * or does nothing. Writes use apply, so they return before the data reaches disk.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

  /**
   * The build string is stored under key build in realm APP, and is empty until setBuild has run.
   */
  public static String getBuild(Context context) {
    return getString(context, "APP", "build");
  }

  public static void setBuild(Context context, String build) {
    putString(context, "APP", "build", build);
  }

  public static String getString(Context context, String realm, String key) {
    if (context == null) {
      // A missing context and a missing key both yield the empty string.
      return "";
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    return cfgStore.getString(key, "");
  }

  public static void putString(Context context, String realm, String key, String value) {
    if (context == null) {
      return;
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = cfgStore.edit();
    edit.putString(key, value);
    edit.apply();
  }

  public static boolean getBoolean(Context context, String realm, String key, boolean defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    return cfgStore.getBoolean(key, defaultValue);
  }

  public static void putBoolean(Context context, String realm, String key, boolean value) {
    if (context == null) {
      return;
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = cfgStore.edit();
    edit.putBoolean(key, value);
    edit.apply();
  }

  public static void remove(Context context, String realm, String key) {
    if (context == null) {
      return;
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = cfgStore.edit();
    edit.remove(key);
    edit.apply();
  }

  public static org.joda.time.DateTime getDateTime(Context context, String realm, String key) {
    org.joda.time.DateTime dateTime = null;
    String dateTimeStr = getString(context, realm, key);
    // An empty string means no value is stored. Otherwise Joda parses the text as an ISO date-time
    // and throws if it is malformed.
    if (!dateTimeStr.equals("")) {
      dateTime = new org.joda.time.DateTime(dateTimeStr);
    }
    return dateTime;
  }

  public static Boolean getBooleanObject(Context context, String realm, String key, Boolean defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    SharedPreferences cfgStore = context.getSharedPreferences(realm, Context.MODE_PRIVATE);
    // Lets callers tell an absent key, which returns defaultValue (possibly null), apart from a
    // stored false.
    return cfgStore.contains(key) ? cfgStore.getBoolean(key, false) : defaultValue;
  }
}
