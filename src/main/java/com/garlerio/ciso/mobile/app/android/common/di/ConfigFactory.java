package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.config.ConfigApi;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

/**
 * Builds the ConfigManager binding. The factory holds only the module and the three sources, and
 * provide() calls b() on each source on every call. Whether instances are shared depends on those
 * sources and on the module.
 */
public final class ConfigFactory implements b.a.b_2<ConfigManager> {
    private final NetworkModule module;

    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<ConfigApi> configProvider;
    private final javax.a.a_2<ConfigStorage> dependencyProvider;

    @Override
    public ConfigManager b() {
        return provide();
    }

    public ConfigFactory(NetworkModule module, javax.a.a_2<Context> contextProvider,
                         javax.a.a_2<ConfigApi> provider, javax.a.a_2<ConfigStorage> dependencyProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = provider;
        this.dependencyProvider = dependencyProvider;
    }

    public ConfigManager provide() {
        return provideConfig(module, contextProvider.b(), configProvider.b(), dependencyProvider.b());
    }

    public static ConfigFactory create(NetworkModule module, javax.a.a_2<Context> contextProvider,
                                              javax.a.a_2<ConfigApi> provider, javax.a.a_2<ConfigStorage> storageProvider) {
        return new ConfigFactory(module, contextProvider, provider, storageProvider);
    }

    /**
     * Static, so the binding can be built without a factory instance. The module's result and the
     * non-null message both go to b.a.d_2.a.
     */
    public static ConfigManager provideConfig(NetworkModule module, Context context, ConfigApi api,
                                                     ConfigStorage storage) {
        return b.a.d_2.a(module.provideAppConfig(context, api, storage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
