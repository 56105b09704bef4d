/*
 * Dagger factory that builds a ConfigStorage on demand from the context provider.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ConfigStorage binding: a new ConfigStorage on the provided context on every get().
 */
public final class ConfigStorageFactory implements Factory<ConfigStorage> {
  private final Provider<Context> contextProvider;

  public ConfigStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigStorage get() {
    // The context is read from the provider on each call and nothing is cached here, so two calls
    // yield two storages.
    return new ConfigStorage(contextProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static ConfigStorageFactory create(Provider<Context> contextProvider) {
    return new ConfigStorageFactory(contextProvider);
  }
}
