/*
 * Stand-in for the Crashlytics core settings (see com.crashlytics.android.Crashlytics).
 */
package com.crashlytics.android.core;

/**
 * Only holds the settings; unlike Crashlytics, it never reports crashes or calls the listener.
 */
public class CrashlyticsCore {

    private final boolean disabled;
    private final CrashlyticsListener listener;

    private CrashlyticsCore(boolean disabled, CrashlyticsListener listener) {
        this.disabled = disabled;
        this.listener = listener;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public CrashlyticsListener getListener() {
        return listener;
    }

    public static class Builder {
        private boolean disabled;
        private CrashlyticsListener listener;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder listener(CrashlyticsListener listener) {
            this.listener = listener;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled, listener);
        }
    }
}
