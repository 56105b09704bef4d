package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import okhttp3.x;

/**
 * provide() asks okHttpProvider and configProvider for a value on every call. Whether two
 * DelegatingApiService instances share one client and one ConfigManager therefore depends on what
 * those sources return.
 */
public final class ApiServiceFactory implements b.a.b_2<DelegatingApiService> {
    private final NetworkModule module;

    private final javax.a.a_2<x> okHttpProvider;
    private final javax.a.a_2<ConfigManager> configProvider;

    @Override
    public DelegatingApiService b() {
        return provide();
    }

    public ApiServiceFactory(NetworkModule module, javax.a.a_2<x> provider,
                             javax.a.a_2<ConfigManager> configProvider) {
        this.module = module;
        this.okHttpProvider = provider;
        this.configProvider = configProvider;
    }

    public DelegatingApiService provide() {
        return provideApiService(module, okHttpProvider.b(), configProvider.b());
    }

    public static ApiServiceFactory create(NetworkModule module, javax.a.a_2<x> provider,
                                                  javax.a.a_2<ConfigManager> configProvider) {
        return new ApiServiceFactory(module, provider, configProvider);
    }

    /**
     * Static counterpart, usable without an instance. The module's result goes through b.a.d_2.a
     * with the non-null message.
     */
    public static DelegatingApiService provideApiService(NetworkModule module, x okClient,
                                                         ConfigManager configManager) {
        return b.a.d_2.a(module.provideApiServices(okClient, configManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
