package com.garlerio.ciso.mobile.app.android.common.helper;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ContextUtils binding: a new ContextUtils on the provided context on every get().
 */
public final class ResourceHelper implements Factory<ContextUtils> {
  private final Provider<Context> contextProvider;

  public ResourceHelper(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextUtils get() {
    return new ContextUtils(contextProvider.get());
  }

  public static ResourceHelper create(Provider<Context> contextProvider) {
    return new ResourceHelper(contextProvider);
  }
}
