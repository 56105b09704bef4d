/*
 * Factory that builds an AuthInterceptor through NetworkModule.provideAuthInterceptor, taking an
 * AuthManager from its provider on each get. The factory caches nothing, so each call builds a new
 * interceptor unless a caller wraps the factory in a caching provider.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManagerProvider;

  public AuthInterceptorFactory(NetworkModule module, Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor();
  }

  public AuthInterceptor provideAuthInterceptor() {
    // The provider is read before the module call, so that provider's own scope decides whether
    // the AuthManager is shared.
    return proxyProvideAuthInterceptor(module, authManagerProvider.get());
  }

  public static AuthInterceptorFactory create(NetworkModule module, Provider<AuthManager> authManagerProvider) {
    return new AuthInterceptorFactory(module, authManagerProvider);
  }

  public static AuthInterceptor proxyProvideAuthInterceptor(NetworkModule instance, AuthManager authManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // and the null never reaches callers.
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
