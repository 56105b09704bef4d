/*
 * Builds the authentication layer: a Retrofit AuthApi on its own OkHttp client, and an AuthManager
 * that wraps that service together with a Context.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.authentication.AuthApi;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.common.utils.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class AuthModule {

    AuthApi createAuthService() {
        // This client has only the user-agent interceptor, so auth calls skip the auth and locale
        // interceptors that NetworkModule's client adds.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new UserAgentInterceptor());
        // Jackson's default mapper is used here, without the Joda module and enum leniency that
        // NetworkModule configures.
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.authBaseUrl).addConverterFactory(JacksonConverterFactory.create())
                .client(builder.build()).build()
                .create(AuthApi.class);
    }


    AuthManager createAuthManager(Context context, AuthApi authService){
        return new AuthManager(context, authService);
    }



}
