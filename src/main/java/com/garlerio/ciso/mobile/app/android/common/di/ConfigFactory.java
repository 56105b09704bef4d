package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.config.ConfigApi;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ConfigManager binding. The factory holds only the module and the three sources, and
 * provide() calls get() on each source on every call. Whether instances are shared depends on those
 * sources and on the module.
 */
public final class ConfigFactory implements Factory<ConfigManager> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;
    private final Provider<ConfigApi> configProvider;
    private final Provider<ConfigStorage> storageProvider;

    @Override
    public ConfigManager get() {
        return provide();
    }

    public ConfigFactory(NetworkModule module, Provider<Context> contextProvider,
                         Provider<ConfigApi> provider, Provider<ConfigStorage> storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = provider;
        this.storageProvider = storageProvider;
    }

    public ConfigManager provide() {
        return provideConfig(module, contextProvider.get(), configProvider.get(), storageProvider.get());
    }

    public static ConfigFactory create(NetworkModule module, Provider<Context> contextProvider,
                                              Provider<ConfigApi> provider, Provider<ConfigStorage> storageProvider) {
        return new ConfigFactory(module, contextProvider, provider, storageProvider);
    }

    /**
     * Static, so the binding can be built without a factory instance. The module's result and the
     * non-null message both go to Preconditions.checkNotNull.
     */
    public static ConfigManager provideConfig(NetworkModule module, Context context, ConfigApi api,
                                                     ConfigStorage storage) {
        return Preconditions.checkNotNull(module.provideAppConfig(context, api, storage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
