/*
 * Dagger factory that creates a new InvoiceStore on each request. It stores the providers for the
 * store's three constructor arguments and reads all three only when get() or createStore() runs.
 * Because of that, each store gets whatever values the providers return at that moment, and
 * building the factory does not touch them.
 */
package com.garlerio.ciso.mobile.app.android.invoices;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore}
 *
 */
public final class InvoiceStoreFactory implements Factory<InvoiceStore> {

    private final Provider<Context> contextProvider;
  private final Provider<DelegatingApiService> apiServiceProvider;
    private final Provider<ContextUtils> fileStorageProvider;

    public InvoiceStoreFactory(Provider<Context> contextProvider,
                               Provider<DelegatingApiService> apiServiceProvider,
                               Provider<ContextUtils> fileStorageProvider) {

        this.contextProvider = contextProvider;
      this.apiServiceProvider = apiServiceProvider;
        this.fileStorageProvider = fileStorageProvider;
    }

    @Override
    public InvoiceStore get() {
        // Each get() builds a new store. Nothing here caches one, so any scoping has to come from
        // the dependency graph.
        return createStore();
    }

    public InvoiceStore createStore() {
        // Reads the providers in constructor order: context, API service, then file storage.
        return new InvoiceStore(contextProvider.get(), apiServiceProvider.get(), fileStorageProvider.get());
    }

    public static InvoiceStoreFactory create(Provider<Context> contextProvider,
                                             Provider<DelegatingApiService> apiServiceProvider,
                                             Provider<ContextUtils> fileStorageProvider) {
        // Static entry point matching the Dagger factory convention. It just wraps the
        // constructor.
        return new InvoiceStoreFactory(contextProvider, apiServiceProvider, fileStorageProvider);
    }
}
