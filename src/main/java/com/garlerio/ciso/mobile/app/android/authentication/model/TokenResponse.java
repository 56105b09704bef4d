/*
 * Jackson model of the token endpoint's JSON body, read by AuthManager when it stores tokens: the
 * access token, refresh token, lifetime in seconds and token type.
 */
package com.garlerio.ciso.mobile.app.android.authentication.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;

/**
 * Token response body. Unknown JSON fields are skipped, so extra server fields do not break
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class TokenResponse {

    /**
     * Null when the body lacks access_token; storeTokens writes it as it is.
     */
    private String accessToken;
    private String tokenType;
    /**
     * Null when absent, in which case storeTokens keeps the refresh token already stored.
     */
    private String refreshToken;
    /**
     * This is a primitive, so a missing expires_in reads as 0.
     */
    private long expiresIn;

    /**
     * The JSON names are snake_case and map onto these camelCase accessors.
     */
    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @JsonProperty("token_type")
    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @JsonProperty("refresh_token")
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @JsonProperty("expires_in")
    public long getExpiresIn() {
        // Seconds. storeTokens multiplies it by 1000 and adds the current time, so 3600 means one
        // hour from the moment the tokens are stored.
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
