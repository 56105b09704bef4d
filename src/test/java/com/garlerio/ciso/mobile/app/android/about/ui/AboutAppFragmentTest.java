/*
 * Opens the main screen with a session, switches the drawer to settings and taps each row by its
 * visible label. Rows that leave the app are checked by the intent Robolectric records as started.
 * Rows that stay in the app are checked by the fragment Phone.shown reports, and a back press
 * returns to the settings list between them. The contact row loads a page in a BrowserFragment,
 * and the logout button must start LogoutActivity.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivity;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragment;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The settings screen: its version line and each of its rows, and no fingerprint switch.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppFragmentTest extends PhoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRowOfTheSettingsDoesItsPart() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_settings);
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Version 3.1.3 (1732)"));
        assertFalse(Phone.screen(main), Phone.screen(main).contains("Fingerprint unlock"));

        Phone.tap(main, app.getString(R.string.settings_rate_app));
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each check sees
        // only the intent of the tap just made.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        Phone.tap(main, app.getString(R.string.drawer_privacy));
        // The privacy and imprint links must lie under the running server's base URL, not under a
        // fixed host.
        assertEquals(Phone.server.baseUrl() + "web/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        Phone.tap(main, app.getString(R.string.drawer_imprint));
        assertEquals(Phone.server.baseUrl() + "web/imprint", shadowOf(app).getNextStartedActivity().getDataString());

        Phone.tap(main, app.getString(R.string.dsi_manage_projects));
        assertEquals(DsiManageProjectsFragment.class, Phone.shown(main).getClass());
        // Back leaves the pushed fragment and shows settings again, so the next tap can find its
        // row.
        main.onBackPressed();
        Phone.tap(main, app.getString(R.string.push_manage_topics));
        assertEquals(ManageTopicsFragment.class, Phone.shown(main).getClass());
        main.onBackPressed();

        Phone.tap(main, app.getString(R.string.drawer_contact));
        assertEquals(BrowserFragment.class, Phone.shown(main).getClass());
        ShadowWebView page = shadowOf((WebView) Phone.shown(main).getView().findViewById(R.id.webview));
        // Waits until the WebView has been given a URL, since the fragment may load it only after
        // it is shown.
        Phone.await(() -> page.getLastLoadedUrl() != null);
        assertEquals(Phone.server.baseUrl() + "web/controlpanel/contact?skipIntcpts=true", page.getLastLoadedUrl());

        // The contact page replaced the settings content, so settings is opened again to reach the
        // logout button.
        Phone.drawerItem(main, R.id.drawer_settings);
        main.findViewById(R.id.logoutBtn).performClick();
        // Compared by the class name in the intent's component, because LogoutActivity is only
        // started here, not opened.
        assertEquals(LogoutActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }
}
