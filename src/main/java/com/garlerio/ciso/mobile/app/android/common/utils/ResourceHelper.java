/*
 * Looks up Android resources by name or id, and wraps a few device queries: pixel density,
 * connectivity and version code. Name lookups go through getResourceId, which resolves names
 * against the app's own package. Once the crash framework flag is set, it also logs misses to
 * CrashLogger. The string and drawable getters then catch the failure of loading id 0 and return
 * an empty string or null.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ResourceHelper {

    public static String getStringByName(String name, Context context) {
        try {
            // An unknown name gives id 0, and getString(0) throws, landing in the catch below.
            // Such a miss is logged twice, once by getResourceId and once here.
            int id = getResourceId(name, "string", context);
            return context.getString(id);
        } catch (Exception e) {
            CrashLogger.logMessage(context, "No resource string found with name " + name);
            return "";
        }
    }

    public static Drawable getDrawableByName(String name, Context context) {
        // Drawable names are lowercase, so the name is lowercased first. The fixed locale keeps
        // the result independent of the device language.
        return getDrawable(getResourceId(name.toLowerCase(Locale.GERMANY), "drawable", context), context);
    }

    public static Drawable getDrawable(int id, Context context) {
        try {
            return AppCompatResources.getDrawable(context, id);
        } catch (Exception e) {
            CrashLogger.logMessage(context, "No resource string found with id " + id);
            return null;
        }
    }

    public static String getPluralString(String key, int quantity, Context context) {
        if (context == null) {
            return null;
        }

        String ret;
        // A separate string named key_zero, when it exists, overrides the plural form for zero,
        // since many locales never select the zero plural category. For example, key items with
        // quantity 0 looks up items_zero first.
        if (quantity == 0 && getResourceId(key + "_zero", "string", context) != 0) {
            ret = getStringByName(key + "_zero", context);
        } else {
            // quantity is passed twice: once to pick the plural form and once as the format
            // argument for a placeholder.
            ret = context.getResources().getQuantityString(getResourceId(key, "plurals", context),
                    quantity ,
                    quantity);
        }

        return ret;
    }

    public static int getColor(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String readRawResource(int resource, Context context) {
        // Reads one byte at a time into memory. Read errors are swallowed, so a failure returns
        // whatever was read so far.
        InputStream is = context.getResources().openRawResource(resource);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            ctr = is.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = is.read();
            }
        } catch (IOException e) {
            // intentionally left catch block empty
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // intentionally left catch block empty
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                // intentionally left catch block empty
            }
        }

        // Decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    public static int getIdByName(String name, Context context) {
        return getResourceId(name, "id", context);
    }

    private static int getResourceId(String name, String resourceIdentifier, Context context) {
        int id = context.getResources().getIdentifier(name,
                resourceIdentifier,
                context.getApplicationInfo().packageName);

        // Reads the same flag that CrashLogger checks, so nothing is logged before the crash
        // framework starts.
        boolean isInitialized = PrefsHelper.getBoolean(context, "crash_dialog", "flag_crashframework_initialized", false);

        if (id == 0 && isInitialized) {
            CrashLogger.logMessage(context, "No resource " + resourceIdentifier + " found with name " + name);
        }
        return id;
    }

    public static int dpToPx(float dipValue, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi divided by DENSITY_DEFAULT (160) is the scale factor: 10 dp on a 480 dpi
        // screen gives 10 × 3 = 30 px, rounded to the nearest integer.
        return Math.round(dipValue * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static int getVersionCode(Context context) {
        try {
            String packageName = context.getApplicationContext().getPackageName();
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 signals that the package info could not be read.
            return -1;
        }
    }
}
