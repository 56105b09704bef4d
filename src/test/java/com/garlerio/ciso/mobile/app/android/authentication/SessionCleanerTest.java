/*
 * Fills every store with data from the session's API service, stores one invoice file and
 * refreshes the configuration file. It then calls SessionCleaner.onLogout and checks that each
 * store, the address table, the cache directory and the configuration file are empty.
 * StoreTestSession supplies the context, API service, HTTP client and configuration manager that
 * all stores and the cleaner share.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.store.StoreTestSession;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.customer.model.Address;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;
import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionCleanerTest {

    @Rule
    public final StoreTestSession session = new StoreTestSession();

    @Test
    public void afterLogoutNoStoredDataIsLeft() throws Exception {
        Context context = session.context;
        DelegatingApiService api = session.apiService;
        // As MainActivity does; the push registration needs it.
        FirebaseApp.initializeApp(context);
        ContextUtils files = new ContextUtils(context);
        // The stores are built by hand from the same collaborators the cleaner receives later, so
        // it clears the very instances that were filled. DsiProjectStore takes the
        // ServiceDomainStore it depends on.
        CustomerStore customers = new CustomerStore(context, api, files);
        ProductStore products = new ProductStore(context, api);
        NavigationProductStore navigation = new NavigationProductStore(context, api, new UrlBuilder(context, session.configManager));
        InvoiceStore invoices = new InvoiceStore(context, api, files);
        ServiceDomainStore domains = new ServiceDomainStore(context, api);
        DsiProjectStore projects = new DsiProjectStore(context, api, domains);
        TopicStore topics = new TopicStore(context, api);
        // Each store loads in turn, and the loop waits for its SUCCESS event before the next one.
        // A failed load therefore stops the test here instead of leaving an empty store that would
        // pass the checks below.
        for (BaseStore<?> store : Arrays.asList(customers, products, navigation, invoices, domains, projects, topics)) {
            StoreTestSession.Events events = new StoreTestSession.Events();
            store.addListener(events);
            store.load(false);
            assertEquals(StoreResult.SUCCESS, events.await());
        }
        // Fetching an invoice must have written its file, which gives the cleaner a stored file to
        // remove.
        assertTrue(invoices.fetchInvoice("200100003").getFile().exists());
        session.configManager.refresh(true, null);
        ConfigStorage configStorage = new ConfigStorage(context);
        // The refresh writes config.json without blocking this thread. The loop polls up to 500
        // times at 10 ms, about five seconds, and the assertion after it fails if the file never
        // appears.
        for (int i = 0; i < 500 && !configStorage.getFile("config.json").exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(configStorage.getFile("config.json").exists());

        // The second argument is null. AnalyticsStore and IncidentsStore are new and never loaded;
        // every other store is an instance filled above.
        new SessionCleaner(context, null, session.okHttpClient, new AnalyticsStore(context, api), customers, invoices,
                products, new IncidentsStore(context, api), projects, domains, topics, navigation, files,
                configStorage, new CrashReporter(context, customers), session.configManager).onLogout();

        assertNull(customers.loadCustomer());
        // The address rows are checked directly with DBFlow, since no store used here reads them.
        assertNull(SQLite.select().from(Address.class).querySingle());
        assertTrue(products.loadAll().isEmpty());
        // Only the "add product" entry, which is never stored.
        assertEquals(1, navigation.getVisibleProducts().size());
        assertTrue(invoices.queryAll().isEmpty());
        assertTrue(domains.getAll().isEmpty());
        assertTrue(projects.getAllProjects().isEmpty());
        assertTrue(topics.loadStoredTopics().isEmpty());
        // The cache directory must be completely empty, so onLogout has to remove every file the
        // loads put there.
        assertEquals(0, context.getCacheDir().listFiles().length);
        // The configuration file written by the refresh must be gone as well.
        assertFalse(configStorage.getFile("config.json").exists());
    }
}
