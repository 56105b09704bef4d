/*
 * Dagger factory that creates a UrlBuilder from a Context provider and a ConfigManager provider.
 * Each get() call constructs a new UrlBuilder and pulls fresh values from both providers at that
 * moment. The static create method only wraps the two providers into a factory.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import javax.inject.Provider;

public final class UrlBuilderFactory implements Factory<UrlBuilder> {

    private final Provider<Context> contextProvider;
    private final Provider<ConfigManager> configManagerProvider;

    public UrlBuilderFactory(Provider<Context> contextProvider, Provider<ConfigManager> configManagerProvider) {
        this.contextProvider = contextProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public UrlBuilder get() {
        return createUrlBuilder();
    }

    public UrlBuilder createUrlBuilder() {
        return new UrlBuilder(contextProvider.get(), configManagerProvider.get());
    }

    public static UrlBuilderFactory create(Provider<Context> contextProvider, Provider<ConfigManager> configManagerProvider) {
        return new UrlBuilderFactory(contextProvider, configManagerProvider);
    }

}
