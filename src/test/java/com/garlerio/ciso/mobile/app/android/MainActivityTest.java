/*
 * Drives MainActivity through Phone against the test server. Each test signs in or follows a link,
 * then acts as the user would through the drawer, toolbar, back key or intents. It asserts which
 * fragment the main frame shows, what text the screen carries or which external intent was
 * started. Fragment checks go through Phone.shown, which first runs pending main-thread work so
 * that a screen just requested is in place. Helpers at the end wrap the browser fragment's
 * WebView, link resolution, the hop through the splash screen and the toolbar menu.
 */
package com.garlerio.ciso.mobile.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.garlerio.ciso.mobile.app.android.about.ui.AboutAppFragment;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.utils.Deeplinker;
import com.garlerio.ciso.mobile.app.android.customer.ui.MyDataFragment;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.DashboardFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoiceDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoicesFragment;
import com.garlerio.ciso.mobile.app.android.products.model.Product;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The main screen: its drawer, toolbar and back key, the products it opens, and the deep links
 * and notification links that it follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PhoneTest {

    /**
     * The application Robolectric made for the running test; used to read started intents and to
     * register package lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachDrawerItemOpensItsScreenPrivacyAndImprintOutsideTheApp() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_mydata);
        assertEquals(MyDataFragment.class, Phone.shown(main).getClass());
        Phone.drawerItem(main, R.id.drawer_invoices);
        assertEquals(InvoicesFragment.class, Phone.shown(main).getClass());
        Phone.drawerItem(main, R.id.drawer_settings);
        assertEquals(AboutAppFragment.class, Phone.shown(main).getClass());
        Phone.drawerItem(main, R.id.drawer_home);
        assertEquals(DashboardFragment.class, Phone.shown(main).getClass());

        // Privacy and imprint start an outside activity whose data is the server base URL plus a
        // path, so the page is read from the started intent rather than from the frame.
        Phone.drawerItem(main, R.id.drawer_privacy);
        assertEquals(Phone.server.baseUrl() + "web/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        Phone.drawerItem(main, R.id.drawer_imprint);
        assertEquals(Phone.server.baseUrl() + "web/imprint", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(DashboardFragment.class, Phone.shown(main).getClass());
    }

    @Test
    public void toolbarReachesTheScreenAndBackClosesTheDrawerThenAsksTheScreenThenPops() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_settings);
        // Tapped by the item's label as it is found on the settings screen.
        Phone.tap(main, main.getString(R.string.dsi_manage_projects));
        assertEquals(DsiManageProjectsFragment.class, Phone.shown(main).getClass());

        MenuItem search = menu(main).findItem(R.id.menu_search);
        assertTrue(search.isVisible());
        // Expanding the search item reveals its SearchView, and submitting the query filters the
        // project list.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("erika", true);
        // Runs queued main-thread work before the screen is read, so the filtered list is the one
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(Phone.screen(main), Phone.screen(main).contains("mustermann-webdesign.de"));
        assertTrue(Phone.screen(main), Phone.screen(main).contains("erika-mustermann.de"));

        // Entering edit mode makes a save item visible, and the checks below use that item to tell
        // whether edit mode is on.
        shadowOf(main).clickMenuItem(R.id.menu_edit);
        assertTrue(menu(main).findItem(R.id.menu_save).isVisible());

        Phone.openDrawer(main);
        // With the drawer open, back only closes it; frames then lets the closing slide finish.
        main.onBackPressed();
        Phone.frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertTrue(menu(main).findItem(R.id.menu_save).isVisible());

        // The screen takes the next back: it leaves its edit mode.
        main.onBackPressed();
        assertFalse(menu(main).findItem(R.id.menu_save).isVisible());
        assertEquals(DsiManageProjectsFragment.class, Phone.shown(main).getClass());

        // With nothing left in the screen to handle back, the fragment stack pops to the settings
        // screen shown before.
        main.onBackPressed();
        assertEquals(AboutAppFragment.class, Phone.shown(main).getClass());
    }

    @Test
    public void productsOfTheDrawerOpenTheContractSelectionOrTheirPage() throws Exception {
        MainActivity main = Phone.openMain();
        // The server's contract details product has two contracts.
        Phone.drawerItem(main, R.id.DRAWER_P_CONTRACT_DETAILS);
        assertEquals(ContractSelectionFragment.class, Phone.shown(main).getClass());
        // Each contract appears as a row of the selection list.
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Agency site - 54001234"));
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Domain Plus"));

        Phone.drawerItem(main, R.id.DRAWER_NP_HOSTING);
        // This item opens the in-app browser instead; its loaded address is decoded before the
        // path is searched, since the path may be percent-encoded.
        String page = Uri.decode(loadedPage(main));
        assertTrue(page, page.contains("web/controlpanel/hosting"));
    }

    @Test
    public void aProductWithOneContractOpensItsPageTheMailProductTheMailAppOrItsStorePage() throws Exception {
        MainActivity main = Phone.openMain();
        // The web analytics product has one contract: no selection, its configured page opens.
        BrowserNavigationFactory.create().withActivity(main)
                .withProduct(main.productsManager.findByType(Product.ProductType.WEBANALYTICS)).launch();
        // The page must be exactly the server base URL plus the configured path.
        assertEquals(Phone.server.baseUrl() + "web/analytics", loadedPage(main));

        Product mail = main.productsManager.findByType(Product.ProductType.MAIL);
        // While no app is registered for the mail app's package, the launch falls back to a store
        // intent.
        BrowserNavigationFactory.create().withActivity(main).withProduct(mail).launch();
        Uri store = Phone.nextStarted().getData();
        assertEquals("market", store.getScheme());
        // With the mail app on the phone, the mail app itself.
        String mailApp = store.getQueryParameter("id");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = mailApp;
        launcher.activityInfo.name = mailApp + ".Main";
        // Registering a launcher activity for that package makes the package manager find the app
        // as installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mailApp), launcher);
        BrowserNavigationFactory.create().withActivity(main).withProduct(mail).launch();
        // Now the launch starts that package directly.
        assertEquals(mailApp, Phone.nextStarted().getComponent().getPackageName());
    }

    @Test
    public void deepLinksAndNotificationLinksOpenTheirScreens() throws Exception {
        // A session is stored directly, so the links below are not sent to a login.
        Phone.signedIn();
        // This version has run before, so the splash screen goes straight to the main screen.
        HostingApplication.getInstance(app).isVersionChanged();

        MainActivity main = follow(link("https://www.provider-de.example/digital-success/erika-mustermann.de"));
        assertEquals(DsiProjectDetailFragment.class, Phone.shown(main).getClass());
        // main is reassigned below, so the lambda captures this final copy instead.
        MainActivity detail = main;
        // The detail screen fills asynchronously; screen text that starts with the project's title
        // and menu marks it as loaded.
        Phone.await(() -> Phone.screen(detail).startsWith("MainActivity [erika-mustermann.de, Menu, View website"));

        main = follow(link("https://www.provider-de.example/invoice/200100003"));
        // An invoice link opens that invoice's detail screen, whose text carries its title and
        // period.
        assertEquals(InvoiceDetailFragment.class, Phone.shown(main).getClass());
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Hosting Business, April 2024"));

        main = follow(link("https://www.provider-de.example/android"));
        assertEquals(DashboardFragment.class, Phone.shown(main).getClass());
        // A link to the bare host opens in the browser.
        assertEquals(FragmentNavigator.Screen.WEBVIEW, Deeplinker.resolve("https://www.provider-de.example").getFragmentType());

        // A push message's link: any other link opens in the browser, signed in when it asks so.
        Phone.server.requests.clear();
        main = follow(new Intent(app, SplashScreenActivity.class).putExtra("oaoNotification", "true")
                .putExtra("oaoId", "n-77").putExtra("oaoLink", "https://www.provider-de.example/news?auth=1"));
        assertEquals(BrowserFragment.class, Phone.shown(main).getClass());
        assertEquals("https://www.provider-de.example/news?auth=1", Phone.shown(main).getArguments().getString("webViewUrl"));
        assertTrue(Phone.shown(main).getArguments().getBoolean("authenticate"));
        // Requests were cleared above, so the awaited PUT for this notification's id can only come
        // from following it; await polls until the server has seen it.
        Phone.await(() -> Phone.server.requests.contains("PUT /1.0/res/pushnotification/notifications/n-77?type=ANDROID"));
    }

    /**
     * The page that the browser screen loads.
     */
    private static String loadedPage(MainActivity main) {
        assertEquals(BrowserFragment.class, Phone.shown(main).getClass());
        ShadowWebView page = shadowOf((WebView) Phone.shown(main).getView().findViewById(R.id.webview));
        // Loading starts after the fragment is shown, so this polls until a URL has been loaded.
        Phone.await(() -> page.getLastLoadedUrl() != null);
        return page.getLastLoadedUrl();
    }

    private Intent link(String uri) {
        // Gives the link the app's own activity when the app claims it; otherwise the intent keeps
        // no component.
        return Phone.resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static MainActivity follow(Intent intent) {
        // Every link and notification enters through the splash screen, and the activity it starts
        // next is the one returned.
        assertEquals(SplashScreenActivity.class, Phone.open(intent).getClass());
        return Phone.openNext();
    }

    private static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }
}
