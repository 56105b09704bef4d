/*
 * Tests AuthManager against a HostingServer that is started for each test on a JSON data file in a
 * temporary folder. ApiConfig.authBaseUrl points at that server and is reset afterwards. Its
 * static helpers are shared with other tests: authManager builds an AuthManager by injecting an
 * AccountAuthenticator through the Dagger auth component, and signIn runs the browser's half of
 * the sign-in and returns the redirect URI. The tests cover storing the account and tokens from
 * the callback, single use of the code, and a refused refresh removing the session.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.common.di.ContextModule;
import com.garlerio.ciso.mobile.app.android.common.di.DaggerAuthComponent;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.HostingServer;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Saved at construction so that tearDown can undo the static change made by authManager.
     * Without this, later tests would call a server that has been stopped.
     */
    private final String authBaseUrl = ApiConfig.authBaseUrl;
    private HostingServer server;
    private AuthManager authManager;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own data file, so token changes never carry over from one test to the
        // next.
        server = HostingServer.start(new File(folder.getRoot(), "hosting-data.json"));
        authManager = authManager(server);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiConfig.authBaseUrl = authBaseUrl;
    }

    /**
     * Points the app at the server's sign-in service and builds an AuthManager as
     * AuthenticatorService does.
     */
    public static AuthManager authManager(HostingServer server) {
        // This is a static field, so every AuthManager built afterwards, in any test, uses this
        // server until the field is reset.
        ApiConfig.authBaseUrl = server.baseUrl() + "1.0/oauth/";
        Context context = RuntimeEnvironment.getApplication();
        AccountAuthenticator authenticator = new AccountAuthenticator(context);
        // Injection fills the authenticator's authManager field, so the returned object has its
        // real dependencies.
        DaggerAuthComponent.builder().setContextModule(new ContextModule(context)).build().inject(authenticator);
        return authenticator.authManager;
    }

    /**
     * Plays the browser's part: opens the page that startLogin opens, signs in with the data
     * file's user and answers the redirect that the sign-in service sends back.
     */
    public static String signIn(AuthManager authManager) throws IOException {
        // startLogin needs an activity to start the browser intent from. A plain Activity is
        // enough, and Robolectric records what it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        authManager.startLogin(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());

        OkHttpClient browser = new OkHttpClient();
        // Fetches the authorize page over HTTP to confirm that the URL from startLogin leads to a
        // sign-in form; try-with-resources closes the response.
        try (Response page = browser.newCall(new Request.Builder().url(intent.getDataString()).build()).execute()) {
            assertTrue(page.body().string().contains("<form method=\"post\" action=\"authorize\">"));
        }
        // Phone.signIn returns the redirect intent, and its data string is the redirect URI
        // carrying the code.
        return Phone.signIn(intent.getData()).getDataString();
    }

    @Test
    public void loginStoresTheAccountAndItsTokens() throws Exception {
        assertFalse(authManager.isTokenValid());
        String redirect = signIn(authManager);
        assertTrue(redirect, redirect.startsWith(AuthManager.REDIRECT_URI + "?code="));

        assertTrue(authManager.handleAuthCallback(Uri.parse(redirect)));
        assertEquals(AuthManager.ACCOUNT_TYPE, authManager.getAccount().type);
        assertTrue(authManager.isTokenValid());
        // Another instance (the app's component has its own) sees the same session.
        AuthManager other = authManager(server);
        assertEquals(authManager.getAccessToken(), other.getAccessToken());
        // The second instance can also refresh, using the refresh token it shares with the first.
        assertTrue(other.refreshAccessToken());

        // The code is used up.
        assertFalse(authManager.handleAuthCallback(Uri.parse(redirect)));
    }

    @Test
    public void refusedRefreshLeavesNoSession() throws Exception {
        // Tokens that expire at once: checkLogin has to refresh.
        server.setAccessTokenLifetime(0);
        assertTrue(authManager.handleAuthCallback(Uri.parse(signIn(authManager))));
        // Revoked after the callback stored the tokens, so the stored access token is already
        // expired and its refresh will be refused.
        server.revokeRefreshTokens();

        AtomicReference<String> answer = new AtomicReference<>();
        authManager.checkLogin(new AuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                answer.set("success");
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        });
        // Polls up to 500 times at 10 ms, about five seconds. It runs the main looper's tasks each
        // round because the callback may be posted to the main thread, which Robolectric only runs
        // when told to.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("failure", answer.get());
        // A refused refresh must clear both the account and the access token, not only report
        // failure.
        assertNull(authManager.getAccount());
        assertNull(authManager.getAccessToken());
    }
}
