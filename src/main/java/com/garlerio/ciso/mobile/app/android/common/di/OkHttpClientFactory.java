package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as ConfigFactory. provide() reads authInterceptorProvider on every call and hands the
 * AuthInterceptor to module.provideHttpClient.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<AuthInterceptor> authInterceptorProvider;

    @Override
    public OkHttpClient get() {
        return provide();
    }

    public OkHttpClientFactory(NetworkModule module, Provider<AuthInterceptor> authInterceptorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    public OkHttpClient provide() {
        return provideHttpClient(module, authInterceptorProvider.get());
    }

    public static OkHttpClientFactory create(
            NetworkModule module, Provider<AuthInterceptor> authInterceptorProvider) {
        return new OkHttpClientFactory(module, authInterceptorProvider);
    }

    /**
     * Static counterpart, usable without an instance. The module's result goes through Preconditions.checkNotNull
     * with the non-null message.
     */
    public static OkHttpClient provideHttpClient(NetworkModule module, AuthInterceptor authInterceptor) {
        return Preconditions.checkNotNull(module.provideHttpClient(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
