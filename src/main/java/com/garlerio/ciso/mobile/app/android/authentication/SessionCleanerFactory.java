/*
 * Builds SessionCleaner instances for Dagger from sixteen providers, one per constructor
 * parameter. The providers are only stored when the factory is created and are first asked in get,
 * so creating the factory resolves no dependency. get asks each provider once, in the
 * constructor's parameter order, and passes the values straight through. Whether two cleaners
 * share a store depends on the providers' own bindings, not on this class.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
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

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory. Every get() builds a new SessionCleaner from the providers' current values;
 * the component caches the one it hands out.
 */
public final class SessionCleanerFactory implements Factory<SessionCleaner> {
    /**
     * One provider per SessionCleaner constructor parameter, in the same order. All have distinct
     * types, so a misplaced argument fails to compile.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AuthManager> authManagerProvider;
    /**
     * The client given here is the one whose dispatcher onLogout cancels, so it must be the client
     * the app's calls actually go through.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<AnalyticsStore> analyticsStoreProvider;
    private final Provider<CustomerStore> customerStoreProvider;
    private final Provider<InvoiceStore> invoiceStoreProvider;
    private final Provider<ProductStore> productStoreProvider;
    private final Provider<IncidentsStore> incidentsStoreProvider;
    private final Provider<DsiProjectStore> dsiProjectStoreProvider;
    private final Provider<ServiceDomainStore> serviceDomainStoreProvider;
    /**
     * Products, navigation, topics and configuration come from these providers, but only onLogout
     * clears them, not clearUserData.
     */
    private final Provider<TopicStore> topicStoreProvider;
    private final Provider<NavigationProductStore> navigationProductStoreProvider;
    private final Provider<ContextUtils> contextUtilsProvider;
    private final Provider<ConfigStorage> configStorageProvider;
    private final Provider<CrashReporter> crashReporterProvider;
    private final Provider<ConfigManager> configManagerProvider;

    /**
     * Keeps references only and calls no provider, so an expensive dependency is first built in
     * get.
     */
    public SessionCleanerFactory(Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider,
                                 Provider<OkHttpClient> okHttpClientProvider, Provider<AnalyticsStore> analyticsStoreProvider,
                                 Provider<CustomerStore> customerStoreProvider, Provider<InvoiceStore> invoiceStoreProvider,
                                 Provider<ProductStore> productStoreProvider, Provider<IncidentsStore> incidentsStoreProvider,
                                 Provider<DsiProjectStore> dsiProjectStoreProvider, Provider<ServiceDomainStore> serviceDomainStoreProvider,
                                 Provider<TopicStore> topicStoreProvider, Provider<NavigationProductStore> navigationProductStoreProvider,
                                 Provider<ContextUtils> contextUtilsProvider, Provider<ConfigStorage> configStorageProvider,
                                 Provider<CrashReporter> crashReporterProvider, Provider<ConfigManager> configManagerProvider) {
        // Plain assignments: a null provider is stored as given and fails with a
        // NullPointerException only when get calls it.
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.analyticsStoreProvider = analyticsStoreProvider;
        this.customerStoreProvider = customerStoreProvider;
        this.invoiceStoreProvider = invoiceStoreProvider;
        this.productStoreProvider = productStoreProvider;
        this.incidentsStoreProvider = incidentsStoreProvider;
        this.dsiProjectStoreProvider = dsiProjectStoreProvider;
        this.serviceDomainStoreProvider = serviceDomainStoreProvider;
        this.topicStoreProvider = topicStoreProvider;
        this.navigationProductStoreProvider = navigationProductStoreProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.configStorageProvider = configStorageProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.configManagerProvider = configManagerProvider;
    }

    /**
     * Asks every provider anew on each call. An unscoped provider returns a fresh object, so two
     * cleaners may then clear different store instances.
     */
    @Override
    public SessionCleaner get() {
        // Arguments follow SessionCleaner's parameter order. Adding a dependency needs a matching
        // field, constructor parameter, argument here and create parameter, all in the same
        // position.
        return new SessionCleaner(contextProvider.get(), authManagerProvider.get(), okHttpClientProvider.get(),
                analyticsStoreProvider.get(), customerStoreProvider.get(), invoiceStoreProvider.get(),
                productStoreProvider.get(), incidentsStoreProvider.get(), dsiProjectStoreProvider.get(),
                serviceDomainStoreProvider.get(), topicStoreProvider.get(), navigationProductStoreProvider.get(),
                contextUtilsProvider.get(), configStorageProvider.get(), crashReporterProvider.get(),
                configManagerProvider.get());
    }

    /**
     * Static entry point for component code. It takes the same providers in the same order and
     * only forwards them to the constructor.
     */
    public static SessionCleanerFactory create(Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider,
                                               Provider<OkHttpClient> okHttpClientProvider, Provider<AnalyticsStore> analyticsStoreProvider,
                                               Provider<CustomerStore> customerStoreProvider, Provider<InvoiceStore> invoiceStoreProvider,
                                               Provider<ProductStore> productStoreProvider, Provider<IncidentsStore> incidentsStoreProvider,
                                               Provider<DsiProjectStore> dsiProjectStoreProvider, Provider<ServiceDomainStore> serviceDomainStoreProvider,
                                               Provider<TopicStore> topicStoreProvider, Provider<NavigationProductStore> navigationProductStoreProvider,
                                               Provider<ContextUtils> contextUtilsProvider, Provider<ConfigStorage> configStorageProvider,
                                               Provider<CrashReporter> crashReporterProvider, Provider<ConfigManager> configManagerProvider) {
        return new SessionCleanerFactory(contextProvider, authManagerProvider, okHttpClientProvider, analyticsStoreProvider,
                customerStoreProvider, invoiceStoreProvider, productStoreProvider, incidentsStoreProvider,
                dsiProjectStoreProvider, serviceDomainStoreProvider, topicStoreProvider, navigationProductStoreProvider,
                contextUtilsProvider, configStorageProvider, crashReporterProvider, configManagerProvider);
    }
}
