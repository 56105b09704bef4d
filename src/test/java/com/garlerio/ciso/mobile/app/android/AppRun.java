/*
 * Walks the app's whole start-up path once and mostly prints what each screen shows rather than
 * asserting. The class setup starts the test server before any test, and the teardown restores the
 * app's endpoints. The run opens the launcher activity, then follows to the next screen and taps
 * the login button. It performs the sign-in that the external browser would do, opens the redirect
 * in the app and waits for the main screen.
 */
package com.garlerio.ciso.mobile.app.android;

import android.app.Activity;
import android.content.Intent;

import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: runs the app as a phone would, under Robolectric, against the server
 * stand-in, from the launcher through the sign-in to the dashboard, and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.start();
        System.out.println("server stand-in: " + Phone.server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        Phone.stop();
    }

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Phone.open(launcher);
        System.out.println(Phone.screen(screen));
        screen = Phone.openNext();
        System.out.println(Phone.screen(screen));
        // The click starts an external browser intent; nextStarted returns it without a component,
        // carrying the login page in its data.
        screen.findViewById(R.id.loginBtn).performClick();
        Intent loginPage = Phone.nextStarted();
        System.out.println("browser: " + loginPage.getData());
        screen = Phone.open(Phone.resolve(Phone.signIn(loginPage.getData())));
        System.out.println(Phone.screen(screen));
        Activity main = Phone.openNext();
        // The dashboard once its five loads have answered.
        Phone.await(() -> Phone.screen(main).contains("€"));
        System.out.println(Phone.screen(main));
        Phone.end();
    }
}
