/*
 * Retrofit interface that posts the device description to the "config" endpoint and returns the
 * raw response body.
 */
package com.garlerio.ciso.mobile.app.android.config;

import com.garlerio.ciso.mobile.app.android.config.model.DeviceConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {

    @POST("config")
    Call<ResponseBody> fetchConfig(@Body DeviceConfig deviceConfig);

}
