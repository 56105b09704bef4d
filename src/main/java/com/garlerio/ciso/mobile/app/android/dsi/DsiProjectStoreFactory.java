/*
 * Dagger factory that builds a DsiProjectStore from three providers. Each get or createStore call
 * resolves every provider anew and constructs a fresh store, so any reuse has to come from the
 * component that uses this factory. The static create is a shorthand for the constructor.
 */
package com.garlerio.ciso.mobile.app.android.dsi;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DsiProjectStoreFactory implements Factory<DsiProjectStore> {
    private final Provider<Context> contextProvider;
    private final Provider<DelegatingApiService> apiServiceProvider;
    private final Provider<ServiceDomainStore> projectStoreProvider;

    public DsiProjectStoreFactory(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider,
            Provider<ServiceDomainStore> projectStoreProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.projectStoreProvider = projectStoreProvider;
    }

    @Override
    public DsiProjectStore get() {
        return createStore();
    }

    public DsiProjectStore createStore() {
        // Provider order matches the DsiProjectStore constructor: context, API service, then the
        // ServiceDomainStore it reloads after deletes.
        return new DsiProjectStore(
                contextProvider.get(), apiServiceProvider.get(), projectStoreProvider.get());
    }

    public static DsiProjectStoreFactory create(
            Provider<Context> contextProvider,
            Provider<DelegatingApiService> apiServiceProvider,
            Provider<ServiceDomainStore> projectsProvider) {
        return new DsiProjectStoreFactory(contextProvider, apiServiceProvider, projectsProvider);
    }
}
