/*
 * Starts the app through SplashScreenActivity and follows each activity it starts with
 * Phone.openNext, checking which screen comes next for a fresh install, a signed-in user and a
 * user after an update. The sign-in path leaves the app: the welcome tour starts the sign-in page,
 * Phone.signIn answers it as a browser would, and Phone.resolve turns the redirect back into an
 * activity. One test breaks one part of the server data so that loading fails, then restores it
 * before trying again.
 */
package com.garlerio.ciso.mobile.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LoginActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start from the launcher: with and without a session, the login (also when a part of
 * its data fails to load), and after an update.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends PhoneTest {

    /**
     * Opens SplashScreenActivity with an explicit intent; each test then follows what it starts
     * through Phone.openNext.
     */
    private static Activity launch() {
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    @Test
    public void withoutSessionTheWelcomeTourThenTheLoginOpenTheDashboard() throws Exception {
        launch();
        Activity welcome = Phone.openNext();
        assertEquals(WelcomeTourActivity.class, welcome.getClass());

        welcome.findViewById(R.id.loginBtn).performClick();
        Intent loginPage = Phone.nextStarted();
        // The started intent carries the authorize URL. Phone.signIn submits it and returns the
        // redirect, and Phone.resolve maps that to the activity that handles it, which must be
        // LoginActivity.
        Activity login = Phone.open(Phone.resolve(Phone.signIn(loginPage.getData())));
        assertEquals(LoginActivity.class, login.getClass());

        Activity main = Phone.openNext();
        assertEquals(MainActivity.class, main.getClass());
        // The dashboard with the server's invoice and website projects.
        Phone.await(() -> Phone.screen(main).contains("Hosting Business")
                && Phone.screen(main).contains("mustermann-webdesign.de"));
    }

    @Test
    public void whenOnePartFailsTwiceTheLoginOffersToTryAgain() throws Exception {
        // A one-element array lets the lambda hand the original products node out, because a
        // lambda may only capture effectively final variables.
        JsonNode[] products = new JsonNode[1];
        // ObjectNode.replace returns the previous value. So the original products data is saved
        // here, while the server now serves a string the app cannot read as products.
        Phone.server.change(data -> products[0] = data.replace("products", TextNode.valueOf("unreadable")));
        launch();
        Phone.openNext().findViewById(R.id.loginBtn).performClick();
        Activity login = Phone.open(Phone.resolve(Phone.signIn(Phone.nextStarted().getData())));
        View tryAgain = login.findViewById(R.id.tryAgainBtn);
        Phone.await(() -> tryAgain.getVisibility() == View.VISIBLE);

        // Puts the saved products back, so the retry can load every part and reach the main
        // screen.
        Phone.server.change(data -> data.set("products", products[0]));
        tryAgain.performClick();
        assertEquals(MainActivity.class, Phone.openNext().getClass());
    }

    @Test
    public void withSessionTheMainScreenOpens() throws Exception {
        Phone.signedIn();
        // This version has run before.
        HostingApplication.getInstance(RuntimeEnvironment.getApplication()).isVersionChanged();
        launch();
        assertEquals(MainActivity.class, Phone.openNext().getClass());
    }

    @Test
    public void afterAnUpdateTheLoginReloadsTheConfigurationFirst() throws Exception {
        // Unlike withSessionTheMainScreenOpens, this test does not record the version first. The
        // start counts as an update, and it goes through LoginActivity before the main screen.
        Phone.signedIn();
        launch();
        Activity login = Phone.openNext();
        assertEquals(LoginActivity.class, login.getClass());
        // The screen text is the assertion message, so a failure shows what was displayed.
        assertTrue(Phone.screen(login), Phone.screen(login).contains(login.getString(R.string.app_updating)));
        assertEquals(MainActivity.class, Phone.openNext().getClass());
    }
}
