/*
 * Tests ConfigManager's load-and-refresh cycle against a MockWebServer, with a real Retrofit
 * ConfigApi and the on-disk ConfigStorage. Each test either writes config.json first or leaves it
 * missing, then queues the server's answers and builds a manager. Helpers poll until the request
 * count or the refresh callback shows progress, idling the main looper so posted results are
 * delivered. The tests cover the first download, a background refresh of a stale file and refresh
 * failures that leave the file as it was.
 */
package com.garlerio.ciso.mobile.app.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new server per test instance, started in setUp and shut down in tearDown, so queued
     * responses never leak between tests.
     */
    private final MockWebServer server = new MockWebServer();
    private ObjectMapper mapper;
    private ConfigApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The mapper as NetworkModule sets it up.
        mapper = new ObjectMapper();
        mapper.registerModule(new JodaModule());
        // Matches the app's mapper, so the extra UNKNOWN_KEY entry from config() is parsed as the
        // app would parse it.
        mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        // The base URL ends in a slash, as Retrofit requires for relative endpoint paths. It
        // points at the mock server, so every ConfigApi call lands there.
        api = new Retrofit.Builder().baseUrl(server.url("/config/res/"))
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .client(new OkHttpClient()).build().create(ConfigApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The appConfig holds one string, one boolean and one integer key to read back, and one key
     * ConfigKey need not know.
     */
    static String config(DateTime validUntil, String centralLogin) {
        return "{\"serviceVersion\":\"1\",\"validUntil\":" + validUntil.getMillis()
                + ",\"appConfig\":{\"CENTRAL_LOGIN\":\"" + centralLogin + "\",\"RB_ACTIVE\":false,"
                + "\"CRASH_MIN_STARTS\":3,\"UNKNOWN_KEY\":1}}";
    }

    private ConfigManager manager() {
        // Each call builds a new manager over the same storage directory, so a second one shows
        // what survives on disk.
        return new ConfigManager(context, api, new ConfigStorage(context), mapper);
    }

    /**
     * Polls at most 500 × 10 ms, about 5 s, idling the main looper each round so a result posted
     * there can run. It returns null if no result arrived in time.
     */
    private StoreResult refresh(ConfigManager manager) throws Exception {
        AtomicReference<StoreResult> result = new AtomicReference<>();
        manager.refresh(true, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    private void awaitRequests(int count) throws Exception {
        // Waits until the server has counted at least count requests, at most about 5 s.
        for (int i = 0; i < 500 && server.getRequestCount() < count; i++) {
            Thread.sleep(10);
        }
        // The extra 50 ms lets the response be handled off the main thread before the looper is
        // idled to deliver it.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLoadDownloadsSavesAndReadsTheConfiguration() throws Exception {
        // The server's only queued answer, valid for a day.
        server.enqueue(new MockResponse().setBody(config(DateTime.now().plusDays(1), "https://login/")));
        ConfigManager manager = manager();

        // Nothing stored yet: the getter answers null and starts the download.
        assertNull(manager.getStringOrNull(ConfigKey.CENTRAL_LOGIN));
        // The getter started the download, so exactly one request is expected.
        awaitRequests(1);
        String body = server.takeRequest().getBody().readUtf8();
        // The request body carries the device description. The body is the assertion message, so a
        // failure prints it.
        assertTrue(body, body.contains("\"os\":\"ANDROID\"") && body.contains("\"deviceType\":\"PHONE\""));

        assertEquals("https://login/", manager.getStringOrNull(ConfigKey.CENTRAL_LOGIN));
        // The configured 3 wins over the default 5, and below the stored false wins over the
        // default true.
        assertEquals(Integer.valueOf(3), manager.getInteger(ConfigKey.CRASH_MIN_STARTS, 5));
        assertEquals(false, manager.getBoolean(ConfigKey.RB_ACTIVE, true));
        // Kept on disk: the next start reads it without a request.
        assertEquals("https://login/", manager().getStringOrNull(ConfigKey.CENTRAL_LOGIN));
        // The count is still 1 after the second manager read its value.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void staleConfigurationIsRefreshedInTheBackground() throws Exception {
        // validUntil one minute in the past makes the stored file stale but still readable.
        write("config.json", config(DateTime.now().minusMinutes(1), "https://old/"));
        server.enqueue(new MockResponse().setBody(config(DateTime.now().plusDays(1), "https://new/")));
        ConfigManager manager = manager();

        // The stale value answers at once; the refresh replaces it.
        assertEquals("https://old/", manager.getStringOrNull(ConfigKey.CENTRAL_LOGIN));
        awaitRequests(1);
        // After the one request the new value has replaced the old one in the same manager.
        assertEquals("https://new/", manager.getStringOrNull(ConfigKey.CENTRAL_LOGIN));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedRefreshKeepsTheStoredConfiguration() throws Exception {
        write("config.json", config(DateTime.now().minusMinutes(1), "https://old/"));
        ConfigManager manager = manager();

        // Each response is queued just before its refresh, because MockWebServer serves its queue
        // in order.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A server error maps to SERVICE_ERROR and 401 maps to UNAUTHORIZED.
        assertEquals(StoreResult.SERVICE_ERROR, refresh(manager));
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals(StoreResult.UNAUTHORIZED, refresh(manager));
        server.enqueue(new MockResponse().setBody("not json"));
        // A body that is not JSON also ends as SERVICE_ERROR.
        assertEquals(StoreResult.SERVICE_ERROR, refresh(manager));

        // Read straight from the file, not through the manager, so the check covers what is on
        // disk after all three failures.
        String stored = new String(Files.readAllBytes(
                new ConfigStorage(context).getFile("config.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(stored.contains("https://old/"));
    }

    /**
     * Writes into the directory ConfigStorage uses and replaces any earlier file; tests call it
     * before building the manager.
     */
    private void write(String name, String content) throws Exception {
        File file = new ConfigStorage(context).getFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
