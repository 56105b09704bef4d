package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

/**
 * A module that supplies the Context
 */
public class ContextModule {
  Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  /**
   * May return null, which ContextFactory rejects with NullPointerException.
   */
  Context getContext() {
    return context;
  }
}
