/*
 * Drives the dashboard in MainActivity against the server in Phone, which records each request as
 * "METHOD path". It checks several things: what the first load shows, that a pull reloads all five
 * resources, and that being offline stops a pull before any request. It also covers the one-time
 * notification hint that gives way to the server's incident, and the incident alert's colours on
 * its own. Last come the domain check and the product tiles, which both end in BrowserFragment;
 * the helper loadedPage reads the URL its web view loaded.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.dashboard.model.Incident;
import com.garlerio.ciso.mobile.app.android.dashboard.model.IncidentsList;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

/**
 * The dashboard: what it shows from the server, its pull-to-refresh, the incident alert, the
 * domain check and the product tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends PhoneTest {

    /**
     * The Robolectric application, used for string resources, the "NOTIFICATIONS" preferences, the
     * connectivity shadow and the record of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheServersDataAPullReloadsAllFiveAndTheNotificationHintShowsOnce() throws Exception {
        MainActivity main = Phone.openMain();
        String screen = Phone.screen(main);
        for (String shown : Arrays.asList(app.getString(R.string.notifications_hint_title), "Hosting Business, April 2024",
                "€17.84", "Hosting", "Add product", "mustermann-webdesign.de", "erika-mustermann.de")) {
            // The whole screen text is the failure message, so a missing string shows what was
            // there instead.
            assertTrue(screen, screen.contains(shown));
        }
        // Loaded for the screens that show the customer.
        assertNotNull(SQLite.select().from(Customer.class).querySingle());

        // Cleared so the wait below counts only what the pull sends, not the requests of the first
        // load.
        Phone.server.requests.clear();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeToRefresh);
        Phone.pull(swipe);
        // The requests may arrive in any order. The spinner must also have stopped, so the wait
        // ends only after the refresh has finished.
        Phone.await(() -> Phone.server.requests.containsAll(Arrays.asList("GET /1.0/res/customer", "GET /1.0/res/navigation",
                "GET /1.0/res/incident", "GET /1.0/res/invoice", "GET /1.0/res/dsi/project")) && !swipe.isRefreshing());

        // The hint leads to the push topics, and shows once: the next dashboard has the server's
        // incident in the alert box.
        main.findViewById(R.id.alertBox).performClick();
        // While the hint shows, the alert box leads to the push-topic settings rather than to the
        // status page.
        assertEquals(ManageTopicsFragment.class, Phone.shown(main).getClass());
        main.onBackPressed();
        Phone.await(() -> Phone.screen(main).contains("Mail delivery is delayed for some customers"));
        // Returning to the dashboard replaced the hint with the incident, so the hint is shown
        // only once.
        assertFalse(Phone.screen(main).contains(app.getString(R.string.notifications_hint_title)));
    }

    @Test
    public void offlineAPullTellsSoAndKeepsWhatIsShown() throws Exception {
        MainActivity main = Phone.openMain();
        // With no active network info, the app treats the phone as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Phone.server.requests.clear();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeToRefresh);
        Phone.pull(swipe);

        Phone.await(() -> Phone.screen(main).contains(app.getString(R.string.offline)));
        assertFalse(swipe.isRefreshing());
        assertTrue(Phone.screen(main).contains("mustermann-webdesign.de"));
        // Nothing was sent, so the offline check happens before any request goes out.
        assertTrue(Phone.server.requests.isEmpty());
    }

    @Test
    public void theIncidentAlertOpensTheStatusPage() throws Exception {
        // Marks the hint as already shown before the activity opens, so the alert box shows the
        // incident at once; commit writes it synchronously.
        app.getSharedPreferences("NOTIFICATIONS", 0).edit().putBoolean("hintShowed", true).commit();
        MainActivity main = Phone.openMain();
        Phone.await(() -> Phone.screen(main).contains("Mail delivery is delayed for some customers"));
        assertTrue(Phone.screen(main).contains(app.getString(R.string.incidents_title)));

        main.findViewById(R.id.alertBox).performClick();
        // The click starts an outside activity, seen through the shadow application's next started
        // intent, with the status page under the server's base URL.
        assertEquals(Phone.server.baseUrl() + "web/status", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void anIncidentShowsOrangeAsAWarningAndRedOtherwise() {
        // Inflates the dashboard layout outside any activity, themed so the layout can resolve its
        // attributes, to test the alert box on its own.
        View box = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme))
                .inflate(R.layout.fragment_dashboard, null).findViewById(R.id.alertBox);
        // The third argument is null; only showIncidents is used here.
        AlertView alert = new AlertView(app, box, null);

        alert.showIncidents(incidents("WARNING"));
        assertEquals(ContextCompat.getColor(app, R.color.garlerioOrange), ((ColorDrawable) box.getBackground()).getColor());
        // The resource id the icon was created from, kept so the two severities can be compared.
        int warningIcon = shadowOf(((ImageView) box.findViewById(R.id.alertIcon)).getDrawable()).getCreatedFromResId();

        alert.showIncidents(incidents("CRITICAL"));
        assertEquals(ContextCompat.getColor(app, R.color.garlerioRed), ((ColorDrawable) box.getBackground()).getColor());
        int otherIcon = shadowOf(((ImageView) box.findViewById(R.id.alertIcon)).getDrawable()).getCreatedFromResId();
        // Only requires that WARNING and CRITICAL use different icons, not which ones.
        assertTrue(warningIcon != otherIcon);
    }

    @Test
    public void theDomainCheckOpensTheShopsResultPageForTheTypedDomain() throws Exception {
        MainActivity main = Phone.openMain();
        EditText domain = main.findViewById(R.id.newDomain);
        domain.setText("my-new-shop.de");
        // The search action on the keyboard starts the domain check, with no button press.
        domain.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        String page = loadedPage(main);
        assertTrue(page, page.startsWith(Phone.server.baseUrl() + "web/shop/mobile-domaincheckresult?"));
        // The query parameters are checked one by one, so their order in the URL does not matter.
        assertTrue(page, page.contains("multicheck.Tlds=de") && page.contains("multicheck.Domain=my-new-shop.de")
                && page.contains("ac=AC-DOMAIN-SLOT"));
    }

    @Test
    public void aProductTileOpensItsPage() throws Exception {
        MainActivity main = Phone.openMain();
        GridView grid = main.findViewById(R.id.products);
        // Walks the laid-out grid children until the tile labelled Hosting; tile then holds its
        // position, used as both position and id for the click.
        int tile = 0;
        while (!"Hosting".contentEquals(((TextView) grid.getChildAt(tile).findViewById(R.id.productName)).getText())) {
            tile++;
        }
        grid.performItemClick(grid.getChildAt(tile), tile, tile);

        // The navigation product's page, behind the sign-in of the control panel.
        String page = Uri.decode(loadedPage(main));
        // Decoded first, because the product page is carried URL-encoded inside the sign-in URL.
        assertTrue(page, page.contains("web/controlpanel/hosting?utm_source="));
    }

    /**
     * Asserts that BrowserFragment is on top, then waits until its web view has loaded something,
     * and returns that URL.
     */
    private static String loadedPage(MainActivity main) {
        assertEquals(BrowserFragment.class, Phone.shown(main).getClass());
        ShadowWebView page = shadowOf((WebView) Phone.shown(main).getView().findViewById(R.id.webview));
        Phone.await(() -> page.getLastLoadedUrl() != null);
        return page.getLastLoadedUrl();
    }

    /**
     * A list with one untitled-date incident of the given severity, enough for AlertView to choose
     * its colour and icon.
     */
    private static IncidentsList incidents(String severity) {
        Incident incident = new Incident();
        incident.setTitle("Mail delivery is delayed");
        incident.setSeverity(severity);
        IncidentsList list = new IncidentsList();
        list.setIncidents(Collections.singletonList(incident));
        return list;
    }
}
