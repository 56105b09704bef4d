package com.garlerio.ciso.mobile.app.android.invoices;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

/**
 * Factory for {@link com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore}
 *
 */
public final class InvoiceStoreFactory implements b.a.b_2<InvoiceStore> {

    private final javax.a.a_2<Context> contextProvider;
  /**
   * Supplies the DelegatingApiService that becomes the store's service.
   */
  private final javax.a.a_2<DelegatingApiService> configProvider;
    private final javax.a.a_2<ContextUtils> fileStorageProvider;

    public InvoiceStoreFactory(javax.a.a_2<Context> contextProvider,
                               javax.a.a_2<DelegatingApiService> configProvider,
                               javax.a.a_2<ContextUtils> fileStorageProvider) {

        this.contextProvider = contextProvider;
      this.configProvider = configProvider;
        this.fileStorageProvider = fileStorageProvider;
    }

    @Override
    public InvoiceStore b() {
        // Builds a new InvoiceStore on every call; nothing is cached here.
        return createStore();
    }

    public InvoiceStore createStore() {
        // Providers are queried on each call. Argument order must match the InvoiceStore
        // constructor: context, service, file storage.
        return new InvoiceStore(contextProvider.b(), configProvider.b(), fileStorageProvider.b());
    }

    /**
     * Same result as calling the constructor.
     */
    public static InvoiceStoreFactory create(javax.a.a_2<Context> contextProvider,
                                             javax.a.a_2<DelegatingApiService> configProvider,
                                             javax.a.a_2<ContextUtils> fileStorageProvider) {
        return new InvoiceStoreFactory(contextProvider, configProvider, fileStorageProvider);
    }
}
