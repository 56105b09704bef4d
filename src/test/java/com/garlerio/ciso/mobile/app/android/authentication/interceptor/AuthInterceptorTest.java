/*
 * Signs in against a fresh HostingServer, then sends a customer request through an OkHttpClient.
 * The client has AuthInterceptor as application interceptor and a counting network interceptor.
 * Network interceptors run once for each request that is actually sent, so apiCalls shows how
 * often the request went through this client, including any retry after a refresh.
 */
package com.garlerio.ciso.mobile.app.android.authentication.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManagerTest;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.HostingServer;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final String authBaseUrl = ApiConfig.authBaseUrl;
    private final AtomicInteger apiCalls = new AtomicInteger();
    private HostingServer server;
    private AuthManager authManager;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = HostingServer.start(new File(folder.getRoot(), "hosting-data.json"));
        authManager = AuthManagerTest.authManager(server);
        assertTrue(authManager.handleAuthCallback(Uri.parse(AuthManagerTest.signIn(authManager))));
        // AuthInterceptor is an application interceptor, so it sees the final response and can
        // call proceed a second time.
        client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(authManager))
                .addNetworkInterceptor(chain -> {
                    apiCalls.incrementAndGet();
                    return chain.proceed(chain.request());
                }).build();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiConfig.authBaseUrl = authBaseUrl;
    }

    private int getCustomer() throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "1.0/res/customer").build();
        try (Response response = client.newCall(request).execute()) {
            // Only the status code is returned; try-with-resources closes the body.
            return response.code();
        }
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestRetried() throws Exception {
        String expired = authManager.getAccessToken();
        // Expiring the tokens on the server makes the first call answer 401, although the app
        // still holds its token.
        server.expireAccessTokens();

        assertEquals(200, getCustomer());
        // Two sends: the one that was refused and the retry with the new token.
        assertEquals(2, apiCalls.get());
        assertNotEquals(expired, authManager.getAccessToken());
    }

    @Test
    public void a401AfterTheRefreshIsHandedBack() throws Exception {
        // New tokens expire at once, so the retry is refused too: no second refresh.
        server.setAccessTokenLifetime(0);
        server.expireAccessTokens();

        assertEquals(401, getCustomer());
        // Still two sends, and the retry's 401 is returned to the caller unchanged.
        assertEquals(2, apiCalls.get());
    }
}
