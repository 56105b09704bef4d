/*
 * Stand-in for the Crashlytics crash listener (see com.crashlytics.android.Crashlytics).
 */
package com.crashlytics.android.core;

public interface CrashlyticsListener {

    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
