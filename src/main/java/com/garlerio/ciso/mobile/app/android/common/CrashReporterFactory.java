/*
 * Builds CrashReporter instances for dependency injection, reading the context and customer store
 * from their providers on every get(). No instance is cached, so each get() call returns a new
 * CrashReporter.
 */
package com.garlerio.ciso.mobile.app.android.common;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CrashReporterFactory implements Factory<CrashReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerStore> customerRepositoryProvider;

  public CrashReporterFactory(
      Provider<Context> contextProvider,
      Provider<CustomerStore> customerRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public CrashReporter get() {
    // Both providers are resolved at this point rather than in the constructor.
    return new CrashReporter(
        contextProvider.get(),
        customerRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without resolving them.
   */
  public static CrashReporterFactory create(
      Provider<Context> contextProvider,
      Provider<CustomerStore> customerRepositoryProvider) {
    return new CrashReporterFactory(contextProvider, customerRepositoryProvider);
  }
}
