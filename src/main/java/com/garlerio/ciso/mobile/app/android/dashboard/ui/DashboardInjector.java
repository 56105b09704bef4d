/*
 * Member-injection helpers for DashboardFragment: one static setter per dependency, which assigns
 * the config, five stores and the link builder to fields the fragment reads.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;

/**
 * Each method stores one dependency directly in the fragment's package-visible field, with no
 * checks.
 */
public final class DashboardInjector {
    /**
     * Each field stays null until its method runs, so the fragment must be injected before it uses
     * any of them.
     */
    public static void injectAppConfig(DashboardFragment instance, ConfigManager appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectCustomerStore(DashboardFragment instance, CustomerStore customerStore) {
        instance.customerStore = customerStore;
    }

    public static void injectIncidentsStore(DashboardFragment instance, IncidentsStore incidentsStore) {
        instance.incidentsStore = incidentsStore;
    }

    /**
     * The field is named navigationStore although its type is NavigationProductStore.
     */
    public static void injectNavigationStore(DashboardFragment instance, NavigationProductStore navigationStore) {
        instance.navigationStore = navigationStore;
    }

    public static void injectInvoicesStore(DashboardFragment instance, InvoiceStore invoicesStore) {
        instance.invoicesStore = invoicesStore;
    }

    public static void injectDsiStore(DashboardFragment instance, DsiProjectStore dsiStore) {
        instance.dsiStore = dsiStore;
    }

    /**
     * The UrlBuilder goes into the field named linkBuilder.
     */
    public static void injectLinkBuilder(DashboardFragment instance, UrlBuilder linkBuilder) {
        instance.linkBuilder = linkBuilder;
    }
}
