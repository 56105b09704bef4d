/*
 * Implements AuthComponent by wiring three DoubleCheck-cached providers: a Context from
 * ContextModule, an AuthApi from AuthModule, and an AuthManager built from both. Builder requires
 * a ContextModule and supplies a default AuthModule. inject hands the authenticator the shared
 * AuthManager through AuthenticatorInjector.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.authentication.AccountAuthenticator;
import com.garlerio.ciso.mobile.app.android.authentication.AuthApi;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.AuthenticatorInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthComponent implements AuthComponent {
  private Provider<Context> contextProvider;

  private Provider<AuthApi> authServiceProvider;

  private Provider<AuthManager> authManagerProvider;

  private DaggerAuthComponent(ContextModule contextModule, AuthModule authModule) {
    initialize(contextModule, authModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ContextModule contextModule, final AuthModule authModule) {

    // Order matters. The context and service providers must be assigned before
    // AuthManagerFactory.create captures them, or it would hold nulls.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(contextModule));

    this.authServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(authModule));

    // DoubleCheck creates the AuthManager lazily on the first get and reuses it for every later
    // inject on this component.
    this.authManagerProvider = DoubleCheck.provider(AuthManagerFactory.create(authModule, contextProvider, authServiceProvider));
  }

  @Override
  public void inject(AccountAuthenticator authenticator) {
    injectAuthentication(authenticator);
  }

  private AccountAuthenticator injectAuthentication(AccountAuthenticator instance) {
    AuthenticatorInjector.setAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private ContextModule contextModule;

    private AuthModule authModule;

    private Builder() {
    }

    public AuthComponent build() {
      // Throws IllegalStateException when setContextModule was never called.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // The Builder has no setter for AuthModule, so this default instance is always the one used.
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      return new DaggerAuthComponent(contextModule, authModule);
    }

    public Builder setContextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
