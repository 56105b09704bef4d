/*
 * Factory that returns the Context stored in a ContextModule. Every get yields that same object,
 * and a null Context throws a NullPointerException with the given message.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule contextModule;

  public ContextFactory(ContextModule contextModule) {
    this.contextModule = contextModule;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return proxyProvideContext(contextModule);
  }

  public static ContextFactory create(ContextModule contextModule) {
    return new ContextFactory(contextModule);
  }

  public static Context proxyProvideContext(ContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
