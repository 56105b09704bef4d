/*
 * Factory that builds a ConfigApi through NetworkModule.createConfigService, using an OkHttpClient
 * taken from its provider on each get.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import okhttp3.OkHttpClient;

import com.garlerio.ciso.mobile.app.android.config.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<ConfigApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ConfigServiceFactory(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ConfigApi get() {
    return provideConfigService();
  }

  public ConfigApi provideConfigService() {
    // Each call builds a new Retrofit service. The client is shared only if the provider behind
    // httpClientProvider caches it, so the interceptors and timeouts follow that client.
    return proxyProvideConfigService(module, httpClientProvider.get());
  }

  public static ConfigServiceFactory create(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ConfigServiceFactory(module, httpClientProvider);
  }

  public static ConfigApi proxyProvideConfigService(NetworkModule instance, OkHttpClient okHttpClient) {
    // A null ConfigApi from the module ends in a NullPointerException with this message, before it
    // can reach a caller.
    return Preconditions.checkNotNull(instance.createConfigService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
