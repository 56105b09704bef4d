/*
 * Sets up, as one JUnit rule, the state that the app's stores need after a login. Before each test
 * it opens the database, starts HostingServer on a data file in a fresh temporary folder, points
 * ApiConfig's versioned and config bases at the server, signs in through AuthManager and builds
 * the OkHttpClient, the ConfigManager and the DelegatingApiService through NetworkModule's
 * factories. After the test it stops the server, closes the database, deletes the folder and
 * restores the base URLs. The nested Events listener records what a store reports, and its await
 * idles the main looper until the next result arrives.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManagerTest;
import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;
import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.db.AppDatabaseHolder;
import com.garlerio.ciso.mobile.app.android.common.di.ApiServiceFactory;
import com.garlerio.ciso.mobile.app.android.common.di.ConfigFactory;
import com.garlerio.ciso.mobile.app.android.common.di.ConfigServiceFactory;
import com.garlerio.ciso.mobile.app.android.common.di.NetworkModule;
import com.garlerio.ciso.mobile.app.android.common.di.OkHttpClientFactory;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import standin.server.HostingServer;

/**
 * A test's session as the app has it after login: the database open, the server stand-in on a copy
 * of its data file, a real login through AuthManager and the API client that NetworkModule builds.
 */
public class StoreTestSession extends ExternalResource {

    /**
     * The folder is a plain field rather than a rule of its own, so before and after create and
     * delete it in step with the rest of the session.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    /**
     * The static base URLs as they were when the rule was built; after writes them back so later
     * tests see the defaults.
     */
    private final String[] urls = {ApiConfig.versionedBaseUrl, ApiConfig.configBaseUrl, ApiConfig.authBaseUrl};
    /**
     * The public fields are set only in before, so tests may read them only while the rule is
     * active.
     */
    public final Context context = RuntimeEnvironment.getApplication();
    public HostingServer server;
    public OkHttpClient okHttpClient;
    public ConfigManager configManager;
    public DelegatingApiService apiService;

    @Override
    protected void before() throws Throwable {
        // The database opens before the stores can be built, since the stores save what they load
        // into it.
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(AppDatabaseHolder.class).openDatabasesOnInit(true).build());
        folder.create();
        // The data file lies in a new folder for each test, so whatever the server changes in it
        // does not reach the next test.
        server = HostingServer.start(new File(folder.getRoot(), "hosting-data.json"));
        ApiConfig.versionedBaseUrl = server.baseUrl() + "1.0/res/";
        ApiConfig.configBaseUrl = server.baseUrl() + "config/res/";
        AuthManager authManager = AuthManagerTest.authManager(server);
        assertTrue(authManager.handleAuthCallback(Uri.parse(AuthManagerTest.signIn(authManager))));
        NetworkModule module = new NetworkModule();
        // The auth interceptor is built straight from the signed-in AuthManager, so every API call
        // carries that login's token.
        okHttpClient = OkHttpClientFactory.provideHttpClient(module, new AuthInterceptor(authManager));
        configManager = ConfigFactory.provideConfig(module, context,
                ConfigServiceFactory.proxyProvideConfigService(module, okHttpClient), new ConfigStorage(context));
        apiService = ApiServiceFactory.provideApiService(module, okHttpClient, configManager);
    }

    @Override
    protected void after() {
        server.stop();
        FlowManager.destroy();
        folder.delete();
        ApiConfig.versionedBaseUrl = urls[0];
        ApiConfig.configBaseUrl = urls[1];
        ApiConfig.authBaseUrl = urls[2];
    }

    /**
     * Notes what a store tells it: "LOADING" or the result's name.
     */
    public static class Events implements StoreListener {

        /**
         * A copy-on-write list, so that await can read it while the store's callbacks add to it.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Index of the first event that await has not yet looked at; it carries over between
         * calls, so each result is returned only once.
         */
        private int awaited;

        @Override
        public void onStoreChanged(Store store, StoreResult result) {
            events.add(result.name());
        }

        @Override
        public void onStoreLoading(Store store) {
            events.add("LOADING");
        }

        /**
         * Runs the main thread until the next result arrives, and returns it.
         */
        public StoreResult await() throws InterruptedException {
            // Up to 1000 rounds of 10 ms, about ten seconds: each round idles the main looper,
            // which delivers pending callbacks, then scans the new events.
            for (int i = 0; i < 1000; i++) {
                ShadowLooper.idleMainLooper();
                for (; awaited < events.size(); awaited++) {
                    if (!events.get(awaited).equals("LOADING")) {
                        // LOADING entries are skipped; awaited is advanced past the result before
                        // it returns, so the next call starts after it, and the stored name turns
                        // back into a StoreResult through valueOf.
                        return StoreResult.valueOf(events.get(awaited++));
                    }
                }
                Thread.sleep(10);
            }
            fail("no result: " + events);
            // Never reached, because fail throws; the return is there only because the method must
            // return a value.
            return null;
        }
    }
}
