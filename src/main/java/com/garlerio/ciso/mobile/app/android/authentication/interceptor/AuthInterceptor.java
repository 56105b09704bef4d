package com.garlerio.ciso.mobile.app.android.authentication.interceptor;

import android.util.Log;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a bearer token to each request and, on a 401, refreshes the token at most once and repeats
 * the request.
 */
public class AuthInterceptor implements Interceptor {

    private final AuthManager tokenStore;

    public AuthInterceptor(AuthManager tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Add token to request
        Request request = chain.request();
        // A null token means no session, so the request passes through unchanged and a 401 on it
        // is returned as is.
        String token = this.tokenStore.getAccessToken();
        if (token == null) {
            // Not logged in, do nothing
            return chain.proceed(request);
        }

        // add auth token to request
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder = addAuthHeader(requestBuilder, token);
        request = requestBuilder.build();
        Response response = chain.proceed(request);

        // Check for 401, try to get a new token or abort
        if (response.code() != 401) {
            // Only a 401 leads to a refresh; every other status, including other errors, goes
            // straight back to the caller.
            return response;
        }

        // Refresh token
        synchronized (this.tokenStore) {

            // Get current token
            String currentToken = this.tokenStore.getAccessToken();

            // Token already replaced by another thread? Retry with the current one
            if (currentToken != null && !currentToken.equals(token)) {
                // Nothing to do in this case
            } else {
                // Actual 401?
                Log.d("OkHttp", "Trying to refresh token.");
                // Reached when the token is unchanged or gone. If the refresh fails, the original
                // 401 response is handed back.
                if (!this.tokenStore.refreshAccessToken()) {
                    Log.d("OkHttp", "Refreshing token failed.");
                    return response;
                }
            }
        }
        //update request with new/current token
        token = this.tokenStore.getAccessToken();
        // With no token after the refresh, the retried request keeps the header set before the
        // first attempt.
        if (token != null) {
            requestBuilder = request.newBuilder();
            request = addAuthHeader(requestBuilder, token).build();
        }

        // Retry request
        Log.d("OkHttp", "Retrying service call.");
        // The first response is closed before the chain is called again, so its connection is not
        // held while the retry runs.
        response.close();

        return chain.proceed(request);
    }

    /**
     * Replaces any existing Authorization header with "Bearer " plus the token. A null token
     * leaves the builder unchanged.
     */
    private Request.Builder addAuthHeader(Request.Builder requestBuilder, String token) {
        if (token != null) {
            // remove a present header before adding to avoid duplicates
            requestBuilder = requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer " + token)
                    .build();
        }

        return requestBuilder;
    }
}
