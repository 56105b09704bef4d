/*
 * Checks dangerous runtime permissions and, when one is missing, starts the system request as a
 * side effect. A false return means the request is still pending. The user's answer arrives later
 * in the activity's permission result callback, so callers retry their action there.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

  /**
   * Check if the unit has permission to write onto its external storage.
   * If not, an alertbox will be shown to request this permission from the user
   *
   * @return true or false based on if this permission is already granted, please note, that at the time this method return, a granted permission might just be withdrawn!
   */
  public static boolean hasWriteStoragePermission(Activity activity) {
    // Below Android 6.0, permissions are granted at install time, so the method reports true
    // without checking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //check if we have write permission
      int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

      // Both helpers use request code 1, so the result callback cannot tell a storage request from
      // a location request by code alone.
      if (permission != PackageManager.PERMISSION_GRANTED) {
        //we do not have permission => ask user for it
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1);
        return false;
      }
    }
    return true;
  }

  /**
   * Check if the unit has permission to read the current location.
   * If not, an alertbox will be shown to request this permission from the user
   *
   * @return true or false based on, if this permission is already granted, please note, that at the time this method return, a granted permission might just be withdrawn!
   */
  public static boolean hasLocationPermission(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //check if we have location permission
      int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

      if (permission != PackageManager.PERMISSION_GRANTED) {
        //we do not have permission => ask user for it
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 1);
        return false;
      }
    }
    return true;
  }


}
