/*
 * Retrofit interface for the two grants of the token endpoint. Both post form-encoded fields to
 * the same relative path and return a call that the caller executes.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import com.garlerio.ciso.mobile.app.android.authentication.model.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The sign-in service's token endpoint. It trades an authorization code, or a refresh token, for
 * new tokens; a refused grant answers 400.
 */
public interface AuthApi {

    /**
     * Authorization-code grant. The redirect_uri must match the one the authorize URL was opened
     * with.
     */
    @FormUrlEncoded
    @POST("token")
    Call<TokenResponse> requestToken(@Field("grant_type") String grantType, @Field("code") String code,
                                    @Field("redirect_uri") String redirectUri, @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("token")
    Call<TokenResponse> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                                    @Field("client_id") String clientId);

}
