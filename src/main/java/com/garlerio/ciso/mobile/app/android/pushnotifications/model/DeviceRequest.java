/*
 * Request body for binding a device to push notifications, carrying a locale, a platform type and
 * a client name. Jackson maps it to and from JSON and ignores unknown fields.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

/**
 * Device request model object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class DeviceRequest {

    private String locale;
    /**
     * Defaults to ANDROID; the constructor does not touch it, so only setType changes it.
     */
    private String type = "ANDROID";
    private String client;

    /**
     * Constructor.
     *
     * @param locale Locale
     * @param client Client
     */
    public DeviceRequest(String locale, String client) {
        this.locale = locale;
        this.client = client;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
