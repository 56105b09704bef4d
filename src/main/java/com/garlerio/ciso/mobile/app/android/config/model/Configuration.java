/*
 * Holds a configuration answer: a service version, a time until which it is valid, and a map from
 * ConfigKey to untyped values. Jackson fills it through the setters, and parseKey maps raw key
 * text onto ConfigKey.
 */
package com.garlerio.ciso.mobile.app.android.config.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * Unknown JSON properties are skipped instead of making the whole parse fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Configuration {

    private String serviceVersion;
    private DateTime validUntil;
    /**
     * Values are plain Objects, so each reader must cast a value to the type it expects for that
     * key.
     */
    private Map<ConfigKey, Object> appConfig;

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(DateTime validUntil) {
        this.validUntil = validUntil;
    }

    public Map<ConfigKey, Object> getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(Map<ConfigKey, Object> appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Lookup is by exact, case-sensitive constant name. "IMPRINT" gives IMPRINT, while "imprint"
     * or an unknown name makes valueOf throw IllegalArgumentException, which is turned into null,
     * so callers must check for null.
     */
    public static ConfigKey parseKey(String key) {
        try { return ConfigKey.valueOf(key); } catch (IllegalArgumentException e) { return null; }
    }

    @Override public String toString() {
        return "Configuration{" +
                "serviceVersion='" + serviceVersion + '\'' +
                ", validUntil=" + validUntil +
                ", appConfig=" + appConfig +
                '}';
    }
}
