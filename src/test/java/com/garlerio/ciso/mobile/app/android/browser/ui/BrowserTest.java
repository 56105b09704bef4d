/*
 * Drives the in-app browser through the shared phone set-up: each test first opens the
 * domain-and-SSL product from the drawer and waits until its WebView has loaded a URL. The tests
 * then act as the page would, through the WebView's client, its JavaScript bridge and its download
 * listener, and act as the user would, through the back key and the navigation bar's buttons. The
 * assertions read what the Robolectric shadows recorded, such as loaded URLs, history moves,
 * permission requests and started activities.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The in-app browser: a product's page from the drawer through the central login, the page's
 * bridge to the app, links, errors and downloads, back and forward.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends PhoneTest {

    /**
     * Reopened before every test by openDomainsPage, so no state carries over from one test to the
     * next.
     */
    private MainActivity main;
    private WebView page;

    @Before
    public void openDomainsPage() throws Exception {
        main = Phone.openMain();
        Phone.drawerItem(main, R.id.DRAWER_NP_DOMAIN_AND_SSL);
        page = main.findViewById(R.id.webview);
        // The drawer item's page loads asynchronously, so waiting for the first loaded URL makes
        // sure the WebView and its client are wired before a test starts to act on them.
        Phone.await(() -> shadowOf(page).getLastLoadedUrl() != null);
    }

    @Test
    public void anAuthenticatedPageLoadsThroughTheCentralLoginAndGoesBackAndForward() throws Exception {
        // The central login takes the app's bearer token and sends the browser on to the page.
        Request login = new Request.Builder().url(shadowOf(page).getLastLoadedUrl())
                .headers(Headers.of(shadowOf(page).getLastAdditionalHttpHeaders())).build();
        // Redirects are not followed, so the 302 itself can be checked; following it would fetch
        // the target page and hide the central login's answer.
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build().newCall(login).execute()) {
            assertEquals(302, answer.code());
            // The Location header is passed as the message, so a failure shows where the login
            // actually sent the browser.
            assertTrue(answer.header("Location"), answer.header("Location").startsWith(Phone.server.baseUrl() + "web/controlpanel/domains?"));
        }

        // Two history entries give the page somewhere to go back to, and onPageFinished is what
        // makes the browser re-check whether back and forward are possible.
        shadowOf(page).pushEntryToHistory("https://www.provider-de.example/domains");
        shadowOf(page).pushEntryToHistory("https://www.provider-de.example/domains/ssl");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.provider-de.example/domains/ssl");
        ShadowLooper.idleMainLooper();
        // The left navbar button is enabled only because the history now holds an earlier entry.
        assertTrue(main.findViewById(R.id.navbarLeft).isEnabled());
        // Back steps back in the page's history first.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // The right navbar button steps forward again, so the shadow's history is back on its last
        // entry before the left button steps back a second time.
        main.findViewById(R.id.navbarRight).performClick();
        assertEquals(1, shadowOf(page).getGoForwardInvocations());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.navbarLeft).performClick();
        assertEquals(2, shadowOf(page).getGoBackInvocations());
        // The history now stands on its first entry and cannot step back any further, so back
        // leaves the browser and the dashboard shows.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Dashboard"));
    }

    @Test
    public void thePageAsksForLoginOnTrustedUrlsOnlyAndEndsOnlyUseCases() throws Exception {
        // A trusted page's login request loads this URL with the page's own address, URL-encoded,
        // as the redirect target.
        String loginPage = Phone.server.baseUrl() + "web/login/mobile?redirect_url=";
        Phone.pageCalls(page, "requestLogin", "https://www.provider-de.example/contract");
        Phone.await(() -> shadowOf(page).getLastLoadedUrl().equals(loginPage + "https%3A%2F%2Fwww.provider-de.example%2Fcontract"));
        Phone.pageCalls(page, "requestLogin", "https://elsewhere.example/contract");
        Phone.pageCalls(page, "finishedAction", "Done");
        ShadowLooper.idleMainLooper();
        assertEquals(loginPage + "https%3A%2F%2Fwww.provider-de.example%2Fcontract", shadowOf(page).getLastLoadedUrl());
        assertEquals(page, main.findViewById(R.id.webview));

        // The dashboard's contact page is a use case, which the page may abort.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.contact).performClick();
        ShadowLooper.idleMainLooper();
        // abortedAction ends the contact use case, so the browser's WebView leaves the view tree
        // and the dashboard is back.
        Phone.pageCalls(main.findViewById(R.id.webview), "abortedAction");
        ShadowLooper.idleMainLooper();
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Dashboard") && main.findViewById(R.id.webview) == null);
    }

    @Test
    public void aFailedPageShowsTheErrorPageADownloadAsksItsPermissionFirstAndUntrustedLinksLeaveTheApp() {
        // A dynamic proxy stands in for the request: getUrl gives the product page's address and
        // every other method answers true, so isForMainFrame reports an error in the main frame,
        // which is what makes the browser replace the page.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse("https://www.provider-de.example/domains") : (Object) true);
        shadowOf(page).getWebViewClient().onReceivedError(page, mainFrame, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // The error page is loaded as inline data, not as a URL, so it is read back through
        // getLastLoadData.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("<p>The page could not be loaded.</p>"));

        String download = "https://www.provider-de.example/invoice/200100003.pdf";
        // Nothing is downloaded yet: the listener first asks for the storage permission, and only
        // the permission result starts the download.
        shadowOf(page).getDownloadListener().onDownloadStart(download, "", "attachment", "application/pdf", 1000);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", Arrays.toString(asked));
        shadowOf(main.getApplication()).grantPermissions(asked);
        // Request code 1 is what the activity expects back for its storage request; with the grant
        // it hands the download to DownloadManager, which counts exactly one request.
        main.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // false keeps a link to the app's own host inside the WebView, and true hands a link to a
        // foreign host to the system as an ACTION_VIEW intent, after which the browser makes way
        // for the dashboard.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.provider-de.example/help"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/offer"));
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://elsewhere.example/offer", outside.getAction() + " " + outside.getData());
        ShadowLooper.idleMainLooper();
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Dashboard"));
    }
}
