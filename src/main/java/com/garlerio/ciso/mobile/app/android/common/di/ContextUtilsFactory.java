/*
 * Dagger factory that builds ContextUtils from the context provider.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ContextUtils binding: a new ContextUtils on the provided context on every get().
 */
public final class ContextUtilsFactory implements Factory<ContextUtils> {
  private final Provider<Context> contextProvider;

  public ContextUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextUtils get() {
    // Each call reads the provider again and returns a fresh ContextUtils; no instance is kept
    // here.
    return new ContextUtils(contextProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static ContextUtilsFactory create(Provider<Context> contextProvider) {
    return new ContextUtilsFactory(contextProvider);
  }
}
