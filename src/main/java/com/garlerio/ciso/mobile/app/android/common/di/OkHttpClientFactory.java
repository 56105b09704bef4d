package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;

import okhttp3.x;

/**
 * Same shape as ConfigFactory. provide() reads authenticatorProvider on every call and hands the
 * AuthInterceptor to module.provideHttpClient.
 */
public final class OkHttpClientFactory implements b.a.b_2<x> {
    private final NetworkModule module;

    private final javax.a.a_2<AuthInterceptor> authenticatorProvider;

    @Override
    public x b() {
        return provide();
    }

    public OkHttpClientFactory(NetworkModule module, javax.a.a_2<AuthInterceptor> authenticatorProvider) {
        this.module = module;
        this.authenticatorProvider = authenticatorProvider;
    }

    public x provide() {
        return provideHttpClient(module, authenticatorProvider.b());
    }

    public static OkHttpClientFactory create(
            NetworkModule module, javax.a.a_2<AuthInterceptor> authenticatorProvider) {
        return new OkHttpClientFactory(module, authenticatorProvider);
    }

    /**
     * Static counterpart, usable without an instance. The module's result goes through b.a.d_2.a
     * with the non-null message.
     */
    public static x provideHttpClient(NetworkModule module, AuthInterceptor authinterceptor) {
        return b.a.d_2.a(module.provideHttpClient(authinterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
