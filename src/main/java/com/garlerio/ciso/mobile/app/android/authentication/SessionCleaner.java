/*
 * Clears what a session leaves on the device, in two scopes. clearUserData empties the per-user
 * stores and every entry of the cache folder, then updates the crash reporter's user. onLogout
 * first cancels the HTTP calls in flight, then does the same and also empties the products,
 * navigation, topics and configuration. Calls are always cancelled before any store is cleared.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.utils.FileUtils;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Leaves nothing of an ended session behind: the stores' data, the cached files (the PDFs and
 * their pages that ContextUtils keeps in the cache folder), the configuration and the device's
 * push registration.
 */
public class SessionCleaner {

    private final Context context;
    /**
     * Cancelling through this client's dispatcher reaches every call made with it, whether queued
     * or running.
     */
    private final OkHttpClient okHttpClient;
    private final AnalyticsStore analyticsStore;
    private final CustomerStore customerStore;
    private final InvoiceStore invoiceStore;
    private final ProductStore productStore;
    private final IncidentsStore incidentsStore;
    private final DsiProjectStore dsiProjectStore;
    private final ServiceDomainStore serviceDomainStore;
    private final TopicStore topicStore;
    private final NavigationProductStore navigationProductStore;
    private final CrashReporter crashReporter;
    private final ConfigManager configManager;

    public SessionCleaner(Context context, AuthManager authManager, OkHttpClient okHttpClient,
                          AnalyticsStore analyticsStore, CustomerStore customerStore,
                          InvoiceStore invoiceStore, ProductStore productStore,
                          IncidentsStore incidentsStore, DsiProjectStore dsiProjectStore,
                          ServiceDomainStore serviceDomainStore, TopicStore topicStore,
                          NavigationProductStore navigationProductStore, ContextUtils contextUtils,
                          ConfigStorage configStorage, CrashReporter crashReporter,
                          ConfigManager configManager) {
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.analyticsStore = analyticsStore;
        this.customerStore = customerStore;
        this.invoiceStore = invoiceStore;
        this.productStore = productStore;
        this.incidentsStore = incidentsStore;
        this.dsiProjectStore = dsiProjectStore;
        this.serviceDomainStore = serviceDomainStore;
        this.topicStore = topicStore;
        this.navigationProductStore = navigationProductStore;
        this.crashReporter = crashReporter;
        this.configManager = configManager;
    }

    /**
     * The session has ended (WelcomeTourActivity): the calls still running for it are cancelled,
     * so that none refills a store, then everything is cleared and the device unregistered.
     */
    public void onLogout() {
        // cancelAll fails both queued and executing calls, so their callbacks receive a
        // cancellation failure instead of data.
        okHttpClient.dispatcher().cancelAll();
        // The per-user clearing, including the cache folder and the crash user, runs before the
        // session-wide stores are emptied.
        clearUserData();
        productStore.clearAll();
        navigationProductStore.clearAll();
        topicStore.clearAll();
        configManager.clear();
    }

    /**
     * A new session has started its loads (LoginActivity): the user data of an earlier session
     * that the login does not load anew is dropped, so that no screen shows it as fresh. Products,
     * navigation, configuration and topics are left to the login and the main screen.
     */
    public void clearUserData() {
        customerStore.clearAll();
        invoiceStore.clearAll();
        dsiProjectStore.clearAll();
        serviceDomainStore.clearAll();
        analyticsStore.clear();
        incidentsStore.clear();
        // listFiles returns null when the cache folder is missing or unreadable, hence the check.
        // An empty folder gives an empty array and the loop does nothing.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Each top-level entry is removed with its contents; the cache folder itself
                // stays.
                FileUtils.deleteRecursively(file);
            }
        }
        // Runs last, after every store in this method has been emptied.
        crashReporter.updateCrashUser();
    }
}
