/*
 * Checks the dialog that asks whether crash reports may be sent. Before the class runs, the shared
 * server's app configuration is set to ask from the second launch. The main screen is then opened
 * three times: the first launch loads the configuration and shows nothing, and the second shows
 * the dialog, whose privacy link opens the privacy page and whose positive button stores the
 * answer. On the third launch the kept answer means the dialog is not shown again.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The question whether crash reports may be sent, asked at the start of the main screen once the
 * configured number of launches is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashAllowDialogTest extends PhoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void twoLaunchesUntilTheDialog() {
        // This runs once, before the first launch, so the configuration that the app loads already
        // carries the value 2.
        Phone.server.change(data -> ((ObjectNode) data.at("/config/appConfig")).put("CRASH_MIN_STARTS", 2));
    }

    @Test
    public void askedAtTheConfiguredLaunchAndTheAnswerIsKept() throws Exception {
        // The first launch loads the configuration.
        Phone.openMain();
        // The first launch counts as one start, which is below the configured two, so no dialog
        // has been shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        Phone.open(new Intent(app, MainActivity.class));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_dialog_title), dialog.getTitleView().getText().toString());
        dialog.findViewById(R.id.dialog_privacy_link).performClick();
        // The link leaves the dialog as a started activity whose data is the server's privacy
        // page.
        assertEquals(Phone.server.baseUrl() + "web/privacy", shadowOf(app).getNextStartedActivity().getDataString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive answer is stored under flag_send_crashes in the crash_dialog preferences,
        // whose default here is false.
        assertTrue(app.getSharedPreferences("crash_dialog", 0).getBoolean("flag_send_crashes", false));
        Phone.open(new Intent(app, MainActivity.class));
        // The count of shown dialogs stays at one after the third launch, so the stored answer
        // keeps the question from being asked again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
