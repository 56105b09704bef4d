/*
 * Sets up process-wide services when the app process starts: crash reporting through Crashlytics
 * only if the user opted in, the Dagger component that screens pull their dependencies from, and
 * the DBFlow database with one reset-and-retry on failure. Preference flags written here, such as
 * the crash-detected flag, are read later by MainActivity. The static helpers reach the component
 * from any Context. isVersionChanged compares the stored build with the running one and then
 * stores the running one.
 */
package com.garlerio.ciso.mobile.app.android;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.CrashlyticsListener;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.common.db.TypeConverters;
import com.garlerio.ciso.mobile.app.android.common.di.AppComponent;
import com.garlerio.ciso.mobile.app.android.common.di.ContextModule;
import com.garlerio.ciso.mobile.app.android.common.di.DaggerApplicationComponent;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.fabric.sdk.android.Fabric;

public class HostingApplication extends Application {
    /**
     * Assigned by HostingApplicationInjector when appComponent injects this object at the end of
     * onCreate; it is package-private so that injector can write it.
     */
    SessionCleaner sessionCleaner;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The opt-in is read before the flags below are reset; without it, Crashlytics stays
        // uninitialized for this launch and flag_crashframework_initialized stays false.
        boolean isSendCrash = PrefsHelper.getBooleanObject(getApplicationContext(), "crash_dialog", "flag_send_crashes", false);
        PrefsHelper.putBoolean(getApplicationContext(), "crash_dialog", "flag_crashframework_initialized", false);
        // Cleared on every start so crash_detected only reports a crash from the previous run; the
        // Crashlytics listener below sets it back to true.
        PrefsHelper.putBoolean(getApplicationContext(), "CRASH", "crash_detected", false);

        if (isSendCrash) {
            CrashlyticsCore core = new CrashlyticsCore.Builder()
                    .disabled(false)
                    .listener(new CrashlyticsListener() {
                        @Override
                        public void crashlyticsDidDetectCrashDuringPreviousExecution() {
                            PrefsHelper.putBoolean(getApplicationContext(), "CRASH", "crash_detected", true);
                        }
                    })
                    .build();
            Fabric.with(this, new Crashlytics.Builder().core(core).build());
            PrefsHelper.putBoolean(getApplicationContext(), "crash_dialog", "flag_crashframework_initialized", true);
        }

        appComponent = DaggerApplicationComponent.builder()
                .contextModule(new ContextModule(this))
                .build();

        // initialize dbflow and try to recover if it breaks
        try {
            FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(com.garlerio.ciso.mobile.app.android.common.db.AppDatabaseHolder.class).openDatabasesOnInit(true).build());
        } catch (SQLiteException ex) {
            // After an SQLiteException the database is reset and init runs again outside any try,
            // so a second failure propagates out of onCreate; the original exception is logged
            // only after the retry has succeeded.
            FlowManager.getDatabase(TypeConverters.class).reset(getApplicationContext());

            FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(com.garlerio.ciso.mobile.app.android.common.db.AppDatabaseHolder.class).openDatabasesOnInit(true).build());

            CrashLogger.logException(getApplicationContext(), ex);
        }

        // Runs after DBFlow init, so anything the component creates for injection finds the
        // database already initialized.
        appComponent.injectHostingApplication(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static HostingApplication getInstance(Context context) {
        // Throws ClassCastException if the application context is not a HostingApplication.
        return (HostingApplication) context.getApplicationContext();
    }

    /**
     * Returns null until onCreate has built the component.
     */
    public static AppComponent getComponent(Context context) {
        return getInstance(context).getAppComponent();
    }

    /**
     * This has a side effect: the current version code is stored before the comparison, so only
     * the first call after a version change returns true, and a null stored build also counts as
     * changed.
     */
    public boolean isVersionChanged() {
        String currentBuild = String.valueOf(ResourceHelper.getVersionCode(this));
        String savedBuild = PrefsHelper.getBuild(this);
        PrefsHelper.setBuild(this, currentBuild);

        if (savedBuild == null) return true;
        return !savedBuild.equals(currentBuild);
    }
}
