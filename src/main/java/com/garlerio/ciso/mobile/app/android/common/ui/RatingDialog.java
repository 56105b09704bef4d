/*
 * Shows an app-rating prompt once enough launches and days have passed, and stops asking after the
 * user answers. Builder collects the texts, the thresholds and an optional CrashReporter.
 * showIfNeeded asks shouldShow, which counts each call as a launch in the app_rater preferences
 * and checks the thresholds. It then shows a two-button MaterialDialog with this object as the
 * button callback. Either button sets flag_dont_show, and from then on shouldShow returns false.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

public class RatingDialog implements MaterialDialog.SingleButtonCallback {

    private Context context;
    /**
     * The Builder itself is kept as the configuration, so later setter calls on that builder still
     * change this dialog.
     */
    private Builder config;

    private RatingDialog(Context context, Builder config) {
        this.context = context;
        this.config = config;
    }

    public static class Builder {
        private final Context context;
        private CrashReporter analytics;

        private String title;
        private String message;

        private String positiveText;
        private String negativeText;

        /**
         * Both thresholds default to 0, so a builder without them prompts on the first check that
         * finds a store app.
         */
        private int launchesUntilPrompt;
        private int daysUntilPrompt;

        private String storeUrl;

        public Builder(Context context) {
            this.context = context;
            // Points at the store listing for this app's own package name; shouldShow and
            // openStore both use it.
            this.storeUrl = String.format("market://details?id=%s", context.getPackageName());
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setLaunchesUntilPrompt(int launchesUntilPrompt) {
            this.launchesUntilPrompt = launchesUntilPrompt;
            return this;
        }

        public Builder setDaysUntilPrompt(int daysUntilPrompt) {
            this.daysUntilPrompt = daysUntilPrompt;
            return this;
        }

        public Builder setAnalytics(CrashReporter analytics) {
            this.analytics = analytics;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }


    public boolean showIfNeeded() {
        if (shouldShow()) {
            trackEvent("RatingsDialog");

            new MaterialDialog.Builder(context)
                    .title(config.title)
                    .icon(ResourceHelper.getDrawable(
                            com.garlerio.ciso.mobile.app.android.R.drawable.ic_launcher_composition, context))
                    .content(config.message)
                    .positiveText(config.positiveText)
                    .negativeText(config.negativeText)
                    .onPositive(this)
                    .onNegative(this)
                    .show();
            PrefsHelper.putBoolean(context, "RATING", "block", false);
            return true;
        }

        return false;
    }

    /**
     * Send event to tracking.
     *
     * @param eventName Event name
     */
    protected void trackEvent(String eventName) {
        if (config.analytics == null) {
            return;
        }

        config.analytics.setState(eventName, null);
    }

    private boolean shouldShow() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.storeUrl));

        // When no activity resolves the store URL, the prompt is skipped before either counter
        // changes.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() <= 0) {
            return false;
        }

        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Check that app has not been blocked for rating
        if (prefs.getBoolean("flag_dont_show", false)) {
            return false;
        }

        // Increment launch counter for skipping showing the rating dialog
        long launch_count = prefs.getLong("launch_count", 0);
        // Every call that passes the two checks above counts as a launch, even when it returns
        // false, so calling showIfNeeded more than once per launch advances the count faster.
        launch_count++;
        editor.putLong("launch_count", launch_count);

        // Remember first launch
        long date_firstLaunch = prefs.getLong("first_launch_time", 0);
        // Zero means no first launch is stored yet, so the first counted call records the start
        // time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("first_launch_time", date_firstLaunch);
        }

        // apply writes asynchronously but updates the in-memory preferences at once, so the next
        // call sees the new counts.
        applyEditor(editor);

        if (launch_count >= config.launchesUntilPrompt) {
            // Both thresholds must hold. 24L makes the product a long: 30 days is 2,592,000,000
            // ms, above Integer.MAX_VALUE, and would overflow as an int. With 3 days the wait is
            // 259,200,000 ms after the first launch.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (config.daysUntilPrompt * 24L * 60 * 60 * 1000)) {
                return true;
            }
        }

        return false;
    }

    private static void applyEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Disable any future rating dialogs
     */
    private void disableRating() {
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("flag_dont_show", true);
        editor.apply();
    }

    /**
     * Open the store for user to rate.
     *
     * @param context The context.
     */
    private void openStore(Context context) {
        Uri uri = Uri.parse(config.storeUrl);
        try {
            // If no app handles the URI, a short toast is shown instead of the exception
            // propagating.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Positive opens the store and then disables the prompt; negative only disables it; any
        // other action leaves prompting enabled.
        if (DialogAction.POSITIVE == which) {
            openStore(context);
            disableRating();
        } else if (DialogAction.NEGATIVE == which) {
            disableRating();
        }
    }
}
