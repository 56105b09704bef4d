/*
 * Checks that LocaleUrlInterceptor puts the default locale's language tag into the path of
 * requests made under the versioned base URL, and only while ApiConfig.useAlternateEndpoint is
 * set. Each request goes through a fresh client to a MockWebServer, and the path that the server
 * received is read back. The static flags, the base URL and the default locale are kept on
 * construction and restored after the test.
 */
package com.garlerio.ciso.mobile.app.android.common;

import static org.junit.Assert.assertEquals;

import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class LocaleUrlInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private final String versionedBaseUrl = ApiConfig.versionedBaseUrl;
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        ApiConfig.useAlternateEndpoint = false;
        ApiConfig.versionedBaseUrl = versionedBaseUrl;
        Locale.setDefault(locale);
        server.shutdown();
    }

    /**
     * Queues exactly one response per request, so takeRequest returns this request's path and
     * never one left from an earlier call.
     */
    private String requestedPath(String path) throws Exception {
        server.enqueue(new MockResponse());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocaleUrlInterceptor()).build();
        client.newCall(new Request.Builder().url(server.url(path)).build()).execute().close();
        return server.takeRequest().getPath();
    }

    @Test
    public void insertsTheLocaleAfterTheVersionedBaseUrlOnlyWhenEnabled() throws Exception {
        server.start();
        // The versioned base must be the mock server's own URL, because the interceptor changes
        // only request URLs that begin with it.
        ApiConfig.versionedBaseUrl = server.url("/1.0/res/").toString();
        Locale.setDefault(Locale.GERMANY);

        assertEquals("/1.0/res/invoice", requestedPath("/1.0/res/invoice"));
        ApiConfig.useAlternateEndpoint = true;
        // With the GERMANY locale the tag is "de-DE", placed straight after the base and before
        // the rest of the path.
        assertEquals("/1.0/res/de-DE/invoice", requestedPath("/1.0/res/invoice"));
        // The config path does not begin with the versioned base, so it stays unchanged even with
        // the flag on.
        assertEquals("/config/res/config", requestedPath("/config/res/config"));
    }
}
