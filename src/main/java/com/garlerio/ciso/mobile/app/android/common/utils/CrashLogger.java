/*
 * Forwards exceptions and log messages to Crashlytics only after the flag in the crash_dialog
 * preferences says the crash framework was initialized. Until then, calls are dropped without
 * notice. The flag is read from SharedPreferences on every call.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class CrashLogger {

  public static void logException(Context context, Exception ex) {
    if (PrefsHelper.getBoolean(context, "crash_dialog", "flag_crashframework_initialized", false)) {
      Crashlytics.logException(ex);
    }
  }

  public static void logMessage(Context context, String message) {
    if (PrefsHelper.getBoolean(context, "crash_dialog", "flag_crashframework_initialized", false)) {
      Crashlytics.log(message);
    }
  }

}
