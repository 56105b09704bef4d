/*
 * JUnit calls startServer once before a subclass's tests, endApp after each test and stopServer
 * after the last one. All tests of a class therefore share one server, while each test begins with
 * no app still running.
 */
package com.garlerio.ciso.mobile.app.android;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test class that runs the whole app against the server stand-in (see Phone): the server starts
 * before the application and stops after the class; each test's run of the app is ended. A class
 * that needs other server data hides startServer with its own, which calls Phone.start(edit).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.start();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stop();
    }

    @After
    public void endApp() {
        Phone.end();
    }
}
