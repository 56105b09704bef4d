package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;

import b.a.b_2;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import javax.a.a_2;

/**
 * Each call constructs a new UrlBuilder from what the two providers return at that moment, so
 * nothing is cached here.
 */
public final class UrlBuilderFactory implements b_2<UrlBuilder> {

    private final a_2<Context> contextProvider;
    private final a_2<ConfigManager> configManagerProvider;

    public UrlBuilderFactory(a_2<Context> contextProvider, a_2<ConfigManager> configManagerProvider) {
        this.contextProvider = contextProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public UrlBuilder b() {
        return createUrlBuilder();
    }

    public UrlBuilder createUrlBuilder() {
        return new UrlBuilder(contextProvider.b(), configManagerProvider.b());
    }

    public static UrlBuilderFactory create(a_2<Context> contextProvider, a_2<ConfigManager> configManagerProvider) {
        return new UrlBuilderFactory(contextProvider, configManagerProvider);
    }

}
