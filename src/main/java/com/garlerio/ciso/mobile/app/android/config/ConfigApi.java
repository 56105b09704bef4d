package com.garlerio.ciso.mobile.app.android.config;

import com.garlerio.ciso.mobile.app.android.config.model.DeviceConfig;

import okhttp3.ad;

import retrofit2.b_2;
import retrofit2.b.a_2;
import retrofit2.b.o;

/**
 * Sends the device description to "config". ConfigManager writes and parses the raw response body
 * itself.
 */
public interface ConfigApi {

    @o(a = "config")
    b_2<ad> fetchConfig(@a_2 DeviceConfig deviceConfig);

}
