/*
 * Builds CustomerStore instances for dagger injection through the Factory interface, keeping one
 * provider per constructor argument.
 */
package com.garlerio.ciso.mobile.app.android.customer;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerStoreFactory implements Factory<CustomerStore> {
  private final Provider<Context> contextProvider;
  private final Provider<DelegatingApiService> apiServiceProvider;
  private final Provider<ContextUtils> fileCacheProvider;

  public CustomerStoreFactory(
      Provider<Context> contextProvider,
      Provider<DelegatingApiService> apiServiceProvider,
      Provider<ContextUtils> fileCacheProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  @Override
  public CustomerStore get() {
    // Each get call asks all three providers again and builds a new store. Any sharing of a single
    // instance depends on how this factory is used.
    return new CustomerStore(
        contextProvider.get(), apiServiceProvider.get(), fileCacheProvider.get());
  }

  /**
   * Static counterpart of the constructor, doing nothing beyond it.
   */
  public static CustomerStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DelegatingApiService> apiServiceProvider,
      Provider<ContextUtils> fileCacheProvider) {
    return new CustomerStoreFactory(contextProvider, apiServiceProvider, fileCacheProvider);
  }
}
