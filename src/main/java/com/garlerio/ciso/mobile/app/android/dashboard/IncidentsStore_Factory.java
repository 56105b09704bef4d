/*
 * Builds IncidentsStore instances for Dagger from a context provider and an API service provider.
 */
package com.garlerio.ciso.mobile.app.android.dashboard;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncidentsStore_Factory implements Factory<IncidentsStore> {
    private final Provider<Context> contextProvider;

    private final Provider<DelegatingApiService> apiServiceProvider;

    public IncidentsStore_Factory(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IncidentsStore get() {
        // Both providers are queried on every call, so each call returns a new store.
        return new IncidentsStore(contextProvider.get(), apiServiceProvider.get());
    }

    /**
     * A static helper that wraps the given providers in a new factory without resolving them yet.
     */
    public static IncidentsStore_Factory create(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider) {
        return new IncidentsStore_Factory(
                contextProvider, apiServiceProvider);
    }
}
