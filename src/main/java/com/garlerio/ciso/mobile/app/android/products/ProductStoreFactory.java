package com.garlerio.ciso.mobile.app.android.products;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

/**
 * Provider-based factory for ProductStore. Every get() or b() call builds a new store from the
 * current provider values, and no instance is cached.
 */
public final class ProductStoreFactory implements b.a.b_2<ProductStore> {
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<DelegatingApiService> storeProvider;

    public ProductStoreFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<DelegatingApiService> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ProductStore b() {
        return get();
    }

    public ProductStore get() {
        return new ProductStore(contextProvider.b(), storeProvider.b());
    }

    public static ProductStoreFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<DelegatingApiService> storeProvider) {
        return new ProductStoreFactory(contextProvider, storeProvider);
    }
}
