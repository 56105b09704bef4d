/*
 * Builds AnalyticsStore instances for Dagger. It resolves the context and the API service from
 * their providers each time a store is requested.
 */
package com.garlerio.ciso.mobile.app.android.dashboard;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsStore_Factory implements Factory<AnalyticsStore> {
    private final Provider<Context> contextProvider;

    private final Provider<DelegatingApiService> apiServiceProvider;

    public AnalyticsStore_Factory(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AnalyticsStore get() {
        return new AnalyticsStore(
                contextProvider.get(),
                apiServiceProvider.get());
    }

    /**
     * A static entry point that simply wraps the two providers in a new factory.
     */
    public static AnalyticsStore_Factory create(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider) {
        return new AnalyticsStore_Factory(contextProvider, apiServiceProvider);
    }
}
