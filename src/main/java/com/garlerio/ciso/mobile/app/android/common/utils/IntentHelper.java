/*
 * Launches outside activities from an Activity: web pages, the dialer, Custom Tabs, a Play Store
 * listing, the app's notification settings, another installed app and the share sheet. Where the
 * code catches a failure, it falls back instead of crashing. A missing browser or store shows a
 * toast, a missing Custom Tabs provider falls back to a plain view intent, and an app that is not
 * installed opens its store page.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.garlerio.ciso.mobile.app.android.R;

public class IntentHelper {

    public static void openUrl(String url, Activity activity) {
        // A null activity or url does nothing.
        if (activity == null || url == null) {
            return;
        }

        if (url.startsWith("tel:")) {
            dialNumber(url, activity);
            return;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.error_no_browser), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. phoneNum must
     * already carry the tel: scheme, and a missing dialer is not caught here.
     */
    public static void dialNumber(String phoneNum, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phoneNum));
        activity.startActivity(intent);
    }

    public static void openCustomTab(String url, Activity activity) {
        try {
            // Openes the url in the browser
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(activity, R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left);
            builder.setExitAnimations(activity, R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right);
            builder.setToolbarColor(ResourceHelper.getColor(R.color.garlerioBlue, activity));
            CustomTabsIntent anotherCustomTabsIntent = builder.build();

            // With a null package list, the library looks for any Custom Tabs provider; a null
            // result means none is installed.
            String packageName = CustomTabsClient.getPackageName(activity, null);

            if (packageName == null) {
                // Failing gracefully if the user doesn't have a custom tabs provider on their device
                openUrl(url, activity);
                return;
            }

            // Pins the intent to that provider, so the page opens as a custom tab and not through
            // a chooser.
            anotherCustomTabsIntent.intent.setPackage(packageName);
            anotherCustomTabsIntent.launchUrl(activity, Uri.parse(url));
        } catch (Exception e) {
            openUrl(url, activity);
        }
    }

    public static void openPlayStore(String packageName, Activity activity) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme is handled by the Play Store app; without it, the toast below is
        // shown.
        playIntent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(playIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.error_no_playstore), Toast.LENGTH_LONG).show();
        }
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The app_package and app_uid extras identify this app to the settings screen. A missing
        // settings activity is not caught.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }

    public static void openMailApp(Activity activity) {
        launchPackage("de.eue.mobile.android.mail", activity);
    }

    private static void launchPackage(String packageName, Activity activity){
        // A null launch intent means the package is not installed, so its store page is opened
        // instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openPlayStore(packageName, activity);
        } else {
            // setFlags replaces any existing flags before SINGLE_TOP is added.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    public static void shareText(Context context, String text, String shareDialogTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser shows the given title and asks the user every time
        // instead of using a default app.
        context.startActivity(Intent.createChooser(intent, shareDialogTitle));
    }
}
