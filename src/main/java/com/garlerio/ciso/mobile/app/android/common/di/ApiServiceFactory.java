/*
 * Supplies the DelegatingApiService binding. get() calls provide(), which fetches an OkHttpClient
 * and a ConfigManager from their providers on every call and hands them to the module's
 * provideApiServices. Preconditions.checkNotNull rejects a null result from the module. The
 * factory caches nothing, so whether the service is shared depends on the providers and the
 * module.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<DelegatingApiService> {
    private final NetworkModule module;

    /**
     * Providers are kept instead of values, so each provide() asks them again.
     */
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<ConfigManager> configProvider;

    @Override
    public DelegatingApiService get() {
        return provide();
    }

    public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> provider,
                             Provider<ConfigManager> configProvider) {
        this.module = module;
        this.okHttpProvider = provider;
        this.configProvider = configProvider;
    }

    public DelegatingApiService provide() {
        return provideApiService(module, okHttpProvider.get(), configProvider.get());
    }

    /**
     * Builds the same factory as the constructor.
     */
    public static ApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> provider,
                                                  Provider<ConfigManager> configProvider) {
        return new ApiServiceFactory(module, provider, configProvider);
    }

    /**
     * Static counterpart, usable without an instance. The module's result goes through Preconditions.checkNotNull
     * with the non-null message.
     */
    public static DelegatingApiService provideApiService(NetworkModule module, OkHttpClient okClient,
                                                         ConfigManager configManager) {
        return Preconditions.checkNotNull(module.provideApiServices(okClient, configManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
