/*
 * Builds one line of the form "Android <release> (SDK <level>), <maker> <model>, app <version
 * name> (<version code>)" from Build constants and the package manager.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device and the app build for support mails: system version, device model, app
 * version name and code.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDeviceInfo() {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
        }
        return "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + "), "
                + Build.MANUFACTURER + " " + Build.MODEL + ", app " + versionName
                + " (" + ResourceHelper.getVersionCode(context) + ")";
    }
}
