/*
 * OkHttp interceptor that stamps every outgoing request with a fixed User-Agent identifying the
 * app before passing it down the chain.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Uses header() rather than addHeader(), so any User-Agent already on the request is
        // replaced rather than duplicated.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", "com.garlerio.ciso.mobile.app.android 3.1.3 (1732)")
                .build());
    }

}
