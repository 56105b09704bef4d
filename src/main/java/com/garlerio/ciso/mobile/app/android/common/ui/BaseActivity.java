/*
 * Base activity that applies a saved orientation preference, builds a keyboard helper and forwards
 * lifecycle calls to an injected CrashReporter. onCreate reads the stored unlock flag. When the
 * portrait_only resource is true and the flag is off, it locks the screen to portrait. It then
 * runs injection before using lifecycleListener, which has no initializer and is set through
 * BaseActivityInjector. setOrientationUnlocked saves the flag and applies the orientation at once,
 * while clearOrientationLock deletes the stored flag.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.components.KeyboardHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Mirrors the stored unlockOrientationLock preference; it is refreshed in onCreate and by
     * setOrientationUnlocked.
     */
    public boolean orientationUnlocked = false;
    /**
     * Helps tracking the keyboard state.
     */
    public KeyboardHelper keyboardHelper;

    public CrashReporter lifecycleListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orientationUnlocked = loadOrientationUnlock();

        if(getResources().getBoolean(R.bool.portrait_only) && !orientationUnlocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run before register() below, because lifecycleListener stays null until injection
        // sets it.
        HostingApplication.getComponent(this).injectBaseActivity(this);

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        keyboardHelper = new KeyboardHelper(imm);

        lifecycleListener.register();
    }

    private boolean loadOrientationUnlock() {
        return PrefsHelper.getBoolean(getApplicationContext(), "baseActivity", "unlockOrientationLock", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleListener.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleListener.onResume();
    }

    public void setOrientationUnlocked(boolean orientationUnlocked) {
        this.orientationUnlocked = orientationUnlocked;
        PrefsHelper.putBoolean(getApplicationContext(), "baseActivity", "unlockOrientationLock", this.orientationUnlocked );
        if(getResources().getBoolean(R.bool.portrait_only) && !orientationUnlocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Reached when the resource is false or the user unlocked; UNSPECIFIED lets the system
            // choose, undoing an earlier portrait lock.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    protected void clearOrientationLock() {
        // With the key removed, loadOrientationUnlock falls back to false next time; the in-memory
        // orientationUnlocked field is left unchanged.
        PrefsHelper.remove(getApplicationContext(), "baseActivity", "unlockOrientationLock");
        if(getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
