/*
 * Describes the device the app runs on: operating system and its version, device name and type,
 * and the app version as an integer. Unlike Configuration it carries no JSON annotations.
 */
package com.garlerio.ciso.mobile.app.android.config.model;

import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@ModelMarker
@ComponentScope
public class DeviceConfig {

    /**
     * Preset to "ANDROID", so a freshly built instance needs no setOs call.
     */
    private String os = "ANDROID";
    private String osVersion;
    private String device;
    private String deviceType;
    /**
     * Stays 0 until setAppVersion is called.
     */
    private int appVersion;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
