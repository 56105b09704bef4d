/*
 * Factory that asks AuthModule for a new AuthApi on each get. It caches nothing itself, and
 * DaggerAuthComponent adds DoubleCheck for that.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.authentication.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthServiceFactory implements Factory<AuthApi> {
  private final AuthModule module;

  public AuthServiceFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthApi get() {
    return provideAuthService();
  }

  public AuthApi provideAuthService() {
    return proxyProvideAuthService(module);
  }

  public static AuthServiceFactory create(AuthModule module) {
    return new AuthServiceFactory(module);
  }

  public static AuthApi proxyProvideAuthService(AuthModule instance) {
    // A null service from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
