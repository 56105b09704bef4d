/*
 * Checks that the API client, wired the same way as the app's dependency injection wires it, sends
 * product requests to the prelive service once the configuration switches the prelive middleware
 * on. The test writes a changed copy of the server's data template, starts HostingServer on that
 * copy, points the base URLs in ApiConfig at it and signs in through AuthManager. It then builds
 * the OkHttpClient, the ConfigManager and the DelegatingApiService from NetworkModule through the
 * generated factories, forces a configuration refresh and only then makes the product call. The
 * order matters, because the prelive choice comes from the configuration, which has to be loaded
 * before the call is built.
 */
package com.garlerio.ciso.mobile.app.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManagerTest;
import com.garlerio.ciso.mobile.app.android.common.di.ApiServiceFactory;
import com.garlerio.ciso.mobile.app.android.common.di.AuthInterceptorFactory;
import com.garlerio.ciso.mobile.app.android.common.di.ConfigFactory;
import com.garlerio.ciso.mobile.app.android.common.di.ConfigServiceFactory;
import com.garlerio.ciso.mobile.app.android.common.di.NetworkModule;
import com.garlerio.ciso.mobile.app.android.common.di.OkHttpClientFactory;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.products.model.Products;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import standin.server.HostingServer;

@RunWith(RobolectricTestRunner.class)
public class DelegatingApiServiceTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * ApiConfig's base URLs are static and shared by every test in the JVM, so their values are
     * kept here when the test is constructed and put back in tearDown.
     */
    private final String[] urls = {ApiConfig.versionedBaseUrl, ApiConfig.preliveBaseUrl, ApiConfig.configBaseUrl,
            ApiConfig.authBaseUrl};
    private HostingServer server;

    @After
    public void tearDown() {
        server.stop();
        ApiConfig.versionedBaseUrl = urls[0];
        ApiConfig.preliveBaseUrl = urls[1];
        ApiConfig.configBaseUrl = urls[2];
        ApiConfig.authBaseUrl = urls[3];
    }

    @Test
    public void callsThePreliveServiceWhenTheConfigurationSaysSo() throws Exception {
        // The server's configuration switches the prelive middleware on.
        File data = new File(folder.getRoot(), "hosting-data.json");
        String template = new String(Files.readAllBytes(HostingServer.TEMPLATE.toPath()), StandardCharsets.UTF_8);
        // Guards the replace below: if the template no longer held this exact text, replace would
        // change nothing and the test would silently run with prelive off.
        assertTrue(template.contains("\"MIDDLEWARE_PRELIVE\": false"));
        Files.write(data.toPath(), template.replace("\"MIDDLEWARE_PRELIVE\": false", "\"MIDDLEWARE_PRELIVE\": true")
                .getBytes(StandardCharsets.UTF_8));
        server = HostingServer.start(data);
        // All three API bases point at the one local server, so the versioned, prelive and config
        // paths can be told apart only by their path prefixes.
        ApiConfig.versionedBaseUrl = server.baseUrl() + "1.0/res/";
        ApiConfig.preliveBaseUrl = server.baseUrl() + "prelive/res/";
        ApiConfig.configBaseUrl = server.baseUrl() + "config/res/";
        AuthManager authManager = AuthManagerTest.authManager(server);
        // A real sign-in gives AuthManager a token, which the auth interceptor then adds to every
        // call.
        assertTrue(authManager.handleAuthCallback(Uri.parse(AuthManagerTest.signIn(authManager))));

        // The network as the app's component joins it.
        Context context = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule();
        OkHttpClient client = OkHttpClientFactory.provideHttpClient(module,
                AuthInterceptorFactory.proxyProvideAuthInterceptor(module, authManager));
        ConfigManager configManager = ConfigFactory.provideConfig(module, context,
                ConfigServiceFactory.proxyProvideConfigService(module, client), new ConfigStorage(context));
        DelegatingApiService apiService = ApiServiceFactory.provideApiService(module, client, configManager);

        AtomicReference<StoreResult> result = new AtomicReference<>();
        // true forces the refresh even if stored configuration looks fresh, so the server's
        // MIDDLEWARE_PRELIVE value is read for certain.
        configManager.refresh(true, result::set);
        // The loop waits up to 500 rounds of 10 ms, about five seconds, and idles the main looper
        // each round, because the refresh's result is delivered there.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(StoreResult.SUCCESS, result.get());

        Call<Products> call = apiService.getProducts();
        // The request is built without being sent, so the path shows which base URL
        // DelegatingApiService chose: prelive rather than 1.0.
        assertEquals("/prelive/res/product", call.request().url().encodedPath());
        Response<Products> response = call.execute();
        assertEquals(200, response.code());
        assertFalse(response.body().getProducts().isEmpty());
    }
}
