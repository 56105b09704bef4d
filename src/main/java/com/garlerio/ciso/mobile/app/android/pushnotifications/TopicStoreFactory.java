/*
 * Dagger factory that builds TopicStore instances from a Context provider and a
 * DelegatingApiService provider. get and newInstance each construct a new store on every call,
 * asking both providers for their current values. create is the static entry point that wires the
 * two providers into a factory.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Required Factory for Topic Store Setup.
 */
public final class TopicStoreFactory implements Factory<TopicStore> {
    private final Provider<Context> contextProvider;
    private final Provider<DelegatingApiService> apiServiceProvider;

    @Override
    public TopicStore get() {
        return newInstance();
    }

    public TopicStoreFactory(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public TopicStore newInstance() {
        return new TopicStore(contextProvider.get(), apiServiceProvider.get());
    }

    public static TopicStoreFactory create(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {
        return new TopicStoreFactory(contextProvider, apiServiceProvider);
    }
}
