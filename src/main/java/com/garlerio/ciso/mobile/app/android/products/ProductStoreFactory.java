package com.garlerio.ciso.mobile.app.android.products;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider-based factory for ProductStore. Every get() call builds a new store from the
 * current provider values, and no instance is cached.
 */
public final class ProductStoreFactory implements Factory<ProductStore> {
    private final Provider<Context> contextProvider;
    private final Provider<DelegatingApiService> apiServiceProvider;

    public ProductStoreFactory(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ProductStore get() {
        return new ProductStore(contextProvider.get(), apiServiceProvider.get());
    }

    public static ProductStoreFactory create(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {
        return new ProductStoreFactory(contextProvider, apiServiceProvider);
    }
}
