/*
 * Stand-in for the Crashlytics crash-report kit (not served here). It keeps what it is told (keys,
 * user id, log lines, exceptions) in memory and sends nothing. Like the real kit it notices a crash:
 * an uncaught exception leaves a marker file, and the next start tells the core's listener.
 */
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static final Map<String, Object> keys = new HashMap<>();
    public static final List<String> logs = new ArrayList<>();
    public static final List<Throwable> exceptions = new ArrayList<>();
    public static String userIdentifier;

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onStart(Context context) {
        if (core.isDisabled()) {
            return;
        }
        final File marker = new File(context.getFilesDir(), "crashlytics-crash");
        if (marker.delete() && core.getListener() != null) {
            core.getListener().crashlyticsDidDetectCrashDuringPreviousExecution();
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try {
                marker.createNewFile();
            } catch (IOException ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void setInt(String key, int value) {
        // The value is kept as an Integer here, while the real kit stores it as its decimal
        // string, as setString would.
        keys.put(key, value);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public static void log(String message) {
        logs.add(message);
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
