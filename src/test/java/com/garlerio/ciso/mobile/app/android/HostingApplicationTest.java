/*
 * Tests two start-up behaviours of the application class by calling onCreate directly. Each test
 * ends with Phone.end, so the database is closed before the next test.
 */
package com.garlerio.ciso.mobile.app.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.garlerio.ciso.mobile.app.android.common.db.AppDatabase;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: its database, made anew when it cannot be opened, and crash reporting, which
 * starts only with the user's consent.
 */
@RunWith(RobolectricTestRunner.class)
public class HostingApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Phone.end();
    }

    @Test
    public void aDatabaseThatFailsToOpenIsMadeAnew() {
        // The database is closed first so that its file can be opened and rewritten directly.
        Phone.end();
        // Left by a newer version of the app: this one cannot open it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(AppDatabase.NAME + ".db"), null);
        // A row written first lets the assertion below tell a rebuilt database from the old file.
        old.execSQL("INSERT INTO Invoice(invoiceNumber, title) VALUES (200100003, 'Hosting Business')");
        old.setVersion(AppDatabase.VERSION + 1);
        old.close();

        app.onCreate();
        // An empty Invoice table shows that the old file was replaced rather than opened.
        assertTrue(SQLite.select().from(Invoice.class).queryList().isEmpty());
    }

    @Test
    public void crashReportingStartsOnTheNextStartOnlyAfterConsent() {
        Exception first = new Exception("before consent");
        // Logged before any consent is stored, so it must not be reported.
        CrashLogger.logException(app, first);
        // The user allows crash reports; they start with the next start.
        app.getSharedPreferences("crash_dialog", 0).edit().putBoolean("flag_send_crashes", true).commit();
        Exception second = new Exception("consent given in this run");
        // Consent is now stored but the app has not started again, so this exception is still held
        // back.
        CrashLogger.logException(app, second);
        Phone.restartApp();
        Exception third = new Exception("after the next start");
        CrashLogger.logException(app, third);

        // contains compares the logged exception objects themselves, since Exception does not
        // override equals.
        assertFalse(Crashlytics.exceptions.contains(first));
        assertFalse(Crashlytics.exceptions.contains(second));
        assertTrue(Crashlytics.exceptions.contains(third));
    }
}
