/*
 * Drives the app's rate-the-app prompt through real main-screen launches, with the launch counter
 * and first-launch time written straight into the rater's preferences. The server configuration
 * sets the launch threshold before any test. The first test waits until the count is reached,
 * accepts the prompt and checks that the store is opened and the prompt never comes back. The
 * second plants the crash mark so the later prompt has to wait.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The prompt to rate the app in the store, asked at the start of the main screen after the
 * configured number of launches and two days, a week after a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest extends PhoneTest {

    /**
     * The preferences and the store link are fields so every test and helper reads the same keys
     * and compares the launched intent with the same URI.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences rater = app.getSharedPreferences("app_rater", 0);
    /**
     * The same URI is registered as resolvable in setUp and compared with the started activity's
     * data, so the store app is found and its launch can be checked.
     */
    private final String store = "market://details?id=" + app.getPackageName();

    @BeforeClass
    public static void threeLaunchesUntilThePrompt() {
        // Runs once before all tests and changes the server's data, so every launch that loads the
        // configuration gets a threshold of 3 launches.
        Phone.server.change(data -> ((ObjectNode) data.at("/config/appConfig")).put("REVIEW_MIN_STARTS", 3));
    }

    @Before
    public void setUp() {
        // The phone has a store app, and the crash report question has had its answer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        // commit writes before the first launch reads the flag. Without it a crash-report question
        // could be the dialog that ShadowDialog counts.
        app.getSharedPreferences("crash_dialog", 0).edit().putBoolean("flag_send_crashes", true).commit();
    }

    @Test
    public void promptedAfterTheConfiguredLaunchesAndDaysAndOpensTheStore() throws Exception {
        // Three days in use and one launch counted: the day rule is met and the count is low.
        usedSince(3, 1);
        // The second launch loads the configuration.
        Phone.openMain();
        // With the stored count of 1 this was the second launch, still short of 3, so no dialog
        // was shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The third launch reaches the threshold of 3, so the prompt appears here.
        Phone.open(new Intent(app, MainActivity.class));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rating_dialog_title), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button starts a view intent whose data is the store link.
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());

        Phone.open(new Intent(app, MainActivity.class));
        // A fourth launch adds no dialog. The total stays 1 because the accepted prompt is not
        // asked again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void afterACrashThePromptWaitsAWeek() throws Exception {
        // The last run crashed: the crash-report kit finds its mark at the next start.
        assertTrue(new File(app.getFilesDir(), "crashlytics-crash").createNewFile());
        // The restart lets the app find the mark file created just above, as it would at a real
        // start.
        Phone.restartApp();
        // Twenty launches and three days would be enough without the crash, so the missing dialog
        // comes from the crash wait alone.
        usedSince(3, 20);
        Phone.openMain();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Moving the first launch to eight days back passes the week, and the next launch shows
        // the prompt.
        usedSince(8, 20);
        Phone.open(new Intent(app, MainActivity.class));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The app in use since some days, with that many launches counted.
     */
    private void usedSince(int days, long launches) {
        // commit stores both values before the next launch reads them, and it overwrites whatever
        // earlier launches counted.
        rater.edit().putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
                .putLong("launch_count", launches).commit();
    }
}
