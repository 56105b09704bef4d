/*
 * Rewrites each outgoing OkHttp request URL before it is sent. When ApiConfig.useAlternateEndpoint
 * is set, read again for every request, a locale segment is inserted after
 * ApiConfig.versionedBaseUrl; otherwise the request goes out unchanged.
 */
package com.garlerio.ciso.mobile.app.android.common;

import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LocaleUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        builder = withLocalePath(builder, request.url());

        request = builder.build();

        return chain.proceed(request);
    }

    // When enabled, inserts the default locale (e.g. "de-DE") right after the versioned base URL
    private Request.Builder withLocalePath(Request.Builder builder, HttpUrl baseUrl) {
        if (ApiConfig.useAlternateEndpoint) {
            // Locale.toString() gives forms like "de_DE", so the underscore is replaced with a
            // hyphen.
            String locale = Locale.getDefault().toString().replace("_", "-");
            // With base B, B + "invoice" becomes B + "de-DE/invoice"; if the URL does not contain
            // B, it stays unchanged.
            String alternateUrl = baseUrl.toString().replace(ApiConfig.versionedBaseUrl, ApiConfig.versionedBaseUrl + locale + "/");

            return builder.url(alternateUrl);
        }

        // When the flag is off, the original URL is kept.
        return builder;
    }
}
