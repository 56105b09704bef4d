/*
 * Factory that builds an AuthManager through AuthModule.createAuthManager, taking a Context and an
 * AuthApi from their providers on each get. DaggerAuthComponent wraps it in DoubleCheck, so there
 * the module method runs once and later calls return that same manager.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.authentication.AuthApi;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthManager> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthApi> authServiceProvider;

  public AuthManagerFactory(AuthModule module, Provider<Context> contextProvider, Provider<AuthApi> authServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthManager get() {
    return provideAuthManager();
  }

  public AuthManager provideAuthManager() {
    // Both providers are read before the module runs. Inside DaggerAuthComponent they are
    // DoubleCheck-wrapped, so they hand back the same Context and AuthApi every time.
    return proxyProvideAuthManager(module, contextProvider.get(), authServiceProvider.get());
  }

  public static AuthManagerFactory create(AuthModule module, Provider<Context> contextProvider, Provider<AuthApi> authServiceProvider) {
    return new AuthManagerFactory(module, contextProvider, authServiceProvider);
  }

  public static AuthManager proxyProvideAuthManager(AuthModule instance, Context context, AuthApi authService) {
    // A null AuthManager from the module ends in a NullPointerException here.
    return Preconditions.checkNotNull(instance.createAuthManager(context, authService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
