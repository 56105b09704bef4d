/*
 * Shows a biometric sign-in screen that starts the system prompt as soon as the screen resumes on
 * a device that can authenticate, with buttons to retry or log out. In onCreate, dependencies are
 * injected and the views are bound. Each onResume then checks the device's capability, styles the
 * retry button to match and, when biometrics are usable, starts a prompt. Automatic and manual
 * attempts both go through BiometricsHelper.authenticate with the same executor, which posts work
 * to a handler made on the main thread.
 */
package com.garlerio.ciso.mobile.app.android.biometrics;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import androidx.biometric.BiometricManager;

import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class BiometricsAuthActivity extends BaseActivity {

    public Button tryAgain;
    @Inject public ConfigManager configManager;
    @Inject public AuthManager authManager;

    /**
     * Created while the activity is built, which happens on the main thread, so the no-argument
     * constructor ties it to that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Runs nothing inline: each command is posted to the handler and runs later on the main
     * thread. This is the executor handed to every authenticate call.
     */
    private Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Runs from onResume, so a prompt may start each time the screen returns to the foreground.
     * Any capability result other than the two listed, such as missing hardware, leaves the
     * button's look unchanged and starts no prompt.
     */
    private void updateTryAgainButton() {
        switch (BiometricManager.from(this).canAuthenticate()) {

            // App can authenticate using biometrics
            case BiometricManager.BIOMETRIC_SUCCESS:
                tryAgain.setBackground(ResourceHelper.getDrawable(R.drawable.bg_button, getApplication()));
                BiometricsHelper.authenticate(executor, this, getApplicationContext(), true);
                break;

            // No biometrics enrolled
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                tryAgain.setBackground(ResourceHelper.getDrawable(R.drawable.bg_button_disabled, getApplication()));
                break;

            default:
                break;
        }
    }

    public void logout() {
        authManager.logout(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_WhiteAccent_NoAnimation);
        // The theme is set before super.onCreate so it is in place when the window is built.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biometric_authentication);

        HostingApplication.getComponent(getApplicationContext())
                .injectBiometricsAuthActivity(this);

        // Must follow setContentView, because BiometricsAuthActivity_ViewBinding searches the
        // window's views for the buttons.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTryAgainButton();
    }

    public void tryAgain() {
        BiometricsHelper.authenticate(executor, this, getApplicationContext(), true);
    }
}
