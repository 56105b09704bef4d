/*
 * Sets the invoice card's store and config fields from outside. Each method overwrites one field
 * with whatever it is given, null included, and must run before update reads the store.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;

/**
 * Writes both package-visible fields of the invoice card directly, with no null checks.
 */
public final class InvoiceCardInjector {
    public static void injectInvoiceRepository(InvoiceCardView instance, InvoiceStore invoiceRepository) {
        instance.invoiceRepository = invoiceRepository;
    }

    public static void injectAppConfig(InvoiceCardView instance, ConfigManager appConfig) {
        instance.appConfig = appConfig;
    }
}
