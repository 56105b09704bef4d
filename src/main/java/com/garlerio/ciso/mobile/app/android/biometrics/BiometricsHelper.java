/*
 * Keeps three boolean flags for the biometric unlock in one preferences realm and wraps androidx
 * BiometricPrompt. Each flag is a plain read or write through PrefsHelper and reads false until it
 * is written. authenticate builds the prompt texts from app resources and reports through an
 * optional callback on the given executor.
 */
package com.garlerio.ciso.mobile.app.android.biometrics;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;

import java.util.concurrent.Executor;

/**
 * Biometric unlock: the stored choice (enabled, prompted once, set up) in the "BIOMETRICS"
 * preferences, and the system prompt that checks the user's fingerprint.
 */
public class BiometricsHelper {

    /**
     * Preferences realm shared by the three flags "enabled", "prompted" and "setupDone".
     */
    private static final String REALM = "BIOMETRICS";

    public static boolean isEnabled(Context context) {
        return PrefsHelper.getBoolean(context, REALM, "enabled", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, REALM, "enabled", enabled);
    }

    public static boolean isPrompted(Context context) {
        return PrefsHelper.getBoolean(context, REALM, "prompted", false);
    }

    public static void setPrompted(Context context, boolean prompted) {
        PrefsHelper.putBoolean(context, REALM, "prompted", prompted);
    }

    public static void markSetupDone(Context context) {
        PrefsHelper.putBoolean(context, REALM, "setupDone", true);
    }

    /**
     * With nothing stored, isEnabled reads false, so the first toggle writes true and the next one
     * writes false.
     */
    public static void toggle(Context context) {
        setEnabled(context, !isEnabled(context));
    }

    /**
     * Prompt without a callback, as the lock screen uses it.
     */
    public static void authenticate(Executor executor, FragmentActivity activity, Context context, boolean finishOnSuccess) {
        authenticate(executor, activity, context, finishOnSuccess, null);
    }

    /**
     * Shows the system prompt. A recognised fingerprint calls onSuccess and, with finishOnSuccess,
     * closes the activity; an error or a cancel calls onFailure. A fingerprint that is not
     * recognised leaves the prompt open.
     */
    public static void authenticate(Executor executor, final FragmentActivity activity, Context context,
                                    final boolean finishOnSuccess, final BiometricsCallback callback) {
        // BiometricPrompt requires a negative button when device credentials are not allowed;
        // without one, build() throws.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.app_name))
                .setDescription(context.getString(R.string.bio_auth_description))
                .setNegativeButtonText(context.getString(android.R.string.cancel))
                .build();

        // A new prompt is created for each call and bound to the activity. The executor decides
        // which thread the callbacks below run on.
        new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // The callback runs first, then the activity is finished, so a callback that opens
                // another screen does so before this one closes.
                if (finishOnSuccess) {
                    activity.finish();
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // BiometricPrompt also reports the negative button through onAuthenticationError,
                // which is why a cancel ends here.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }).authenticate(promptInfo);
    }
}
