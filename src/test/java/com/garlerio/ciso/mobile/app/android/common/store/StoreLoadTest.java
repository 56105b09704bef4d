/*
 * Runs the app's data stores against a signed-in StoreTestSession and checks the results they
 * report and the data they keep. The first test loads every store once, checks the stored counts,
 * then shows that a load that is not forced reports nothing while the data is fresh and that a
 * forced load fetches again. The second test makes the session fail step by step, first with
 * refused tokens, then with a stopped server, then with no network, and checks that each failure
 * is reported as its own result while the stored products stay. The results are read through
 * StoreTestSession.Events, whose await returns one result per call, in the order they came.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreLoadTest {

    @Rule
    public final StoreTestSession session = new StoreTestSession();

    @Test
    public void aLoadFillsTheDatabaseAndTellsSuccessThenKeepsFreshDataUntilForced() throws Exception {
        Context context = session.context;
        DelegatingApiService api = session.apiService;
        CustomerStore customers = new CustomerStore(context, api, new ContextUtils(context));
        ProductStore products = new ProductStore(context, api);
        NavigationProductStore navigation = new NavigationProductStore(context, api, new UrlBuilder(context, session.configManager));
        InvoiceStore invoices = new InvoiceStore(context, api, new ContextUtils(context));
        ServiceDomainStore domains = new ServiceDomainStore(context, api);
        // DsiProjectStore is given the domain store, so the domain store is loaded first in the
        // list below.
        DsiProjectStore projects = new DsiProjectStore(context, api, domains);
        TopicStore topics = new TopicStore(context, api);
        IncidentsStore incidents = new IncidentsStore(context, api);
        // Every store gets its own Events, so a result from one store can never be taken for
        // another's.
        for (Store store : Arrays.asList(customers, products, navigation, invoices, domains, projects, topics, incidents)) {
            StoreTestSession.Events events = new StoreTestSession.Events();
            store.addListener(events);
            // The database is empty at the start, so even a load that is not forced has to fetch,
            // and it must report LOADING before its result.
            store.load(false);
            assertEquals(store.toString(), StoreResult.SUCCESS, events.await());
            assertEquals("LOADING", events.events.get(0));
        }
        // The expected values come from the data file that the session's HostingServer serves.
        assertEquals("Erika", customers.loadCustomer().getFirstName());
        assertEquals(3, products.loadAll().size());
        // The four products and the "add product" entry.
        assertEquals(5, navigation.getVisibleProducts().size());
        assertEquals(3, invoices.queryAll().size());
        assertEquals(4, domains.getAll().size());
        assertEquals(2, projects.getAllProjects().size());
        assertEquals(5, topics.loadStoredTopics().size());
        assertEquals("WARNING", incidents.getIncidents().getIncidents().get(0).getSeverity());

        StoreTestSession.Events events = new StoreTestSession.Events();
        products.addListener(events);
        // The products were just loaded, so an unforced load does nothing; waiting 100 ms and
        // idling the main looper gives any event time to arrive, and none may.
        products.load(false);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(events.events.toString(), events.events.isEmpty());
        // A forced load fetches even fresh data and reports a result.
        products.load(true);
        assertEquals(StoreResult.SUCCESS, events.await());
    }

    @Test
    public void unauthorizedServiceErrorAndOfflineLeaveTheStoredData() throws Exception {
        ProductStore products = new ProductStore(session.context, session.apiService);
        // One Events instance serves the whole test, including the analytics store later on; each
        // await returns the next result after the one it returned before.
        StoreTestSession.Events events = new StoreTestSession.Events();
        products.addListener(events);
        products.load(false);
        assertEquals(StoreResult.SUCCESS, events.await());

        // The session ends at the server: the token is refused and cannot be refreshed.
        session.server.expireAccessTokens();
        session.server.revokeRefreshTokens();
        products.load(true);
        assertEquals(StoreResult.UNAUTHORIZED, events.await());

        // With the server stopped, the network is still there but no answer comes, which is
        // reported as SERVICE_ERROR rather than OFFLINE.
        session.server.stop();
        products.load(true);
        assertEquals(StoreResult.SERVICE_ERROR, events.await());
        AnalyticsStore analytics = new AnalyticsStore(session.context, session.apiService);
        analytics.addListener(events);
        analytics.loadAnalytics("mustermann-webdesign.de", true);
        assertEquals(StoreResult.SERVICE_ERROR, events.await());

        // With no active network, the store reports OFFLINE, which the next assertion checks.
        shadowOf((ConnectivityManager) session.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        products.load(true);
        assertEquals(StoreResult.OFFLINE, events.await());
        // None of the failed loads removed the three products that the first load stored.
        assertEquals(3, products.loadAll().size());
    }
}
