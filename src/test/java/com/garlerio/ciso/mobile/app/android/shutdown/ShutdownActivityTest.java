/*
 * Runs the main screen against a server whose configuration is stale at once, then turns RB_ACTIVE
 * on while the app runs. It checks that a back press leads to ShutdownActivity with its fixed
 * texts and that the screen's button opens the control panel under the server's base URL. A fresh
 * start of MainActivity must then go straight to the shutdown screen. The BeforeClass step changes
 * the shared static server before any test of the class runs.
 */
package com.garlerio.ciso.mobile.app.android.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app retired by its configuration (RB_ACTIVE): the main screen gives way to the shutdown
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShutdownActivityTest extends PhoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void staleConfiguration() {
        // The configuration is stale at once, so the app asks for it anew whenever it reads it.
        Phone.server.change(data -> ((ObjectNode) data.get("config")).put("validForSeconds", 0));
    }

    @Test
    public void theMainScreenGivesWayToTheShutdownScreenOnBackAndOnTheNextStart() throws Exception {
        MainActivity main = Phone.openMain();
        // Nothing is started on opening, so the shutdown screen reached later can only come from
        // the RB_ACTIVE change.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The app is retired while it runs.
        Phone.server.change(data -> ((ObjectNode) data.at("/config/appConfig")).put("RB_ACTIVE", true));
        // Polls the running app's configuration until the server-side change has reached it; only
        // then is back pressed.
        Phone.await(() -> main.configManager.getBoolean(ConfigKey.RB_ACTIVE, false));

        main.onBackPressed();
        Activity shutdown = Phone.openNext();
        assertEquals(ShutdownActivity.class, shutdown.getClass());
        assertEquals("ShutdownActivity [This app has been retired, Please manage your account in the control panel., "
                + "Open control panel]", Phone.screen(shutdown));
        Phone.tap(shutdown, "Open control panel");
        // The control panel opens as the data URI of the next started intent, built from the test
        // server's base URL.
        assertEquals(Phone.server.baseUrl() + "web/controlpanel/", shadowOf(app).getNextStartedActivity().getDataString());

        Phone.open(new Intent(app, MainActivity.class));
        assertEquals(ShutdownActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }
}
