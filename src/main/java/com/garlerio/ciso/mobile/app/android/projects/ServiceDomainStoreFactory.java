/*
 * Builds a new ServiceDomainStore on every create() or get() call, reading a Context and an API
 * service from its providers at that moment rather than in the constructor. It keeps no instance,
 * so each caller receives a separate store.
 */
package com.garlerio.ciso.mobile.app.android.projects;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceDomainStoreFactory implements Factory<ServiceDomainStore> {
  private final Provider<Context> contextProvider;
  private final Provider<DelegatingApiService> apiServiceProvider;

  public ServiceDomainStoreFactory(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {  
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public ServiceDomainStore create() {  
    return new ServiceDomainStore(contextProvider.get(), apiServiceProvider.get());
  }

  /**
   * Only wraps the two providers; no store is created until create() or get() runs.
   */
  public static ServiceDomainStoreFactory create(Provider<Context> contextProvider, Provider<DelegatingApiService> apiServiceProvider) {  
    return new ServiceDomainStoreFactory(contextProvider, apiServiceProvider);
  }

  /**
   * Delegates to create(), so repeated injections never share a store.
   */
  @Override
  public ServiceDomainStore get() {
    return create();
  }
}
