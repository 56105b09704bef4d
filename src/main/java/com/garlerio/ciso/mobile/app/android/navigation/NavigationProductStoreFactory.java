/*
 * Dagger factory that builds a NavigationProductStore from three providers. Each get call goes
 * through createStore and constructs a new store, asking every provider for its value at that
 * moment. Nothing is cached here, so any scoping is up to the providers. create is the static
 * entry point that only wraps the three providers.
 */
package com.garlerio.ciso.mobile.app.android.navigation;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

import dagger.internal.Factory;

public final class NavigationProductStoreFactory implements Factory<NavigationProductStore> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DelegatingApiService> apiServiceProvider;
    private final javax.inject.Provider<UrlBuilder> urlProvider;

    public NavigationProductStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DelegatingApiService> apiServiceProvider, javax.inject.Provider<UrlBuilder> urlProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.urlProvider = urlProvider;
    }

    /**
     * Provider values are passed in the store constructor's order: context, API service, then URL
     * builder.
     */
    public NavigationProductStore createStore() {
        return new NavigationProductStore(contextProvider.get(), apiServiceProvider.get(), urlProvider.get());
    }

    public static NavigationProductStoreFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DelegatingApiService> apiServiceProvider, javax.inject.Provider<UrlBuilder> urlProvider) {
        return new NavigationProductStoreFactory(contextProvider, apiServiceProvider, urlProvider);
    }

    @Override
    public NavigationProductStore get() {
        return createStore();
    }
}
