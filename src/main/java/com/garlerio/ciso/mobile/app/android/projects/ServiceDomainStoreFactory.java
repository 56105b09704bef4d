package com.garlerio.ciso.mobile.app.android.projects;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

/**
 * Builds a new ServiceDomainStore on every request; nothing is cached, so each call gets its own
 * instance.
 */
public final class ServiceDomainStoreFactory implements b.a.b_2<ServiceDomainStore> {
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<DelegatingApiService> sessionProvider;

  public ServiceDomainStoreFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<DelegatingApiService> sessionProvider) {  
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public ServiceDomainStore create() {  
    return new ServiceDomainStore(contextProvider.b(), sessionProvider.b());
  }

  /**
   * Only wraps the two providers; no store is created until create() or b() runs.
   */
  public static ServiceDomainStoreFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<DelegatingApiService> sessionProvider) {  
    return new ServiceDomainStoreFactory(contextProvider, sessionProvider);
  }

  @Override
  public ServiceDomainStore b() {
    return create();
  }
}
