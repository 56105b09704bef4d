/*
 * Assembles the main networking stack. There is one OkHttpClient with 25-second timeouts and
 * user-agent, auth and locale interceptors. On top of it are Retrofit services for the versioned
 * API, a prelive server and config, plus a ConfigManager. provideApiServices builds two ApiService
 * instances on one client and hands both, with the ConfigManager, to DelegatingApiService. Each
 * service and the ConfigManager gets its own Jackson mapper, set up the same way.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;
import com.garlerio.ciso.mobile.app.android.common.ApiService;
import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.LocaleUrlInterceptor;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.common.utils.UserAgentInterceptor;
import com.garlerio.ciso.mobile.app.android.config.ConfigApi;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * A module to wrap networking layer
 */
public class NetworkModule {

  DelegatingApiService provideApiServices(OkHttpClient okHttpClient, ConfigManager configManager) {

    // Both services share the given client, so timeouts and interceptors apply to primary and
    // prelive calls alike. Only the base URL differs.
    ApiService primaryService = createRetrofitService(okHttpClient, ApiConfig.versionedBaseUrl);
    ApiService preliveService = createRetrofitService(okHttpClient, ApiConfig.preliveBaseUrl);

    return new DelegatingApiService(primaryService, preliveService, configManager);
  }

  private ApiService createRetrofitService(OkHttpClient okHttpClient, String serverUrl) {

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new JodaModule());
    // Unknown enum values from the server deserialize as null instead of failing the whole
    // response. JodaModule lets Joda date types be read and written.
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);


    return new Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .client(okHttpClient)
        .build()
        .create(ApiService.class);
  }

  ConfigApi createConfigService(OkHttpClient okHttpClient) {

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new JodaModule());
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);

    return new Retrofit.Builder()
        .baseUrl(ApiConfig.configBaseUrl)
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .client(okHttpClient)
        .build()
        .create(ConfigApi.class);
  }

  /**
   * ConfigManager gets a mapper set up like the Retrofit converters, so what it parses follows the
   * same Joda and enum rules.
   */
  ConfigManager provideAppConfig(Context context, ConfigApi configService, ConfigStorage configStorage) {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new JodaModule());
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    return new ConfigManager(context, configService, configStorage, objectMapper);
  }

  OkHttpClient provideHttpClient(AuthInterceptor authInterceptor) {
    // Interceptors run in the order they are added: user agent, then auth, then locale. Each one
    // sees the request as changed by the one before it.
    return new OkHttpClient.Builder()
        .connectTimeout(25, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .addInterceptor(new UserAgentInterceptor())
        .addInterceptor(authInterceptor)
        .addInterceptor(new LocaleUrlInterceptor())
        .build();
  }

  AuthInterceptor provideAuthInterceptor(AuthManager authManager){
    return new AuthInterceptor(authManager);
  }


}
