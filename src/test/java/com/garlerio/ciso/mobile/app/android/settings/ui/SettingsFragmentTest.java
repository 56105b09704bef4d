/*
 * Puts SettingsFragment straight into the main screen's frame and drives its biometric switch, and
 * separately BiometricsAuthActivity, with Robolectric's BiometricManager and BiometricPrompt
 * shadows. fingerprint() decides whether the shadow manager reports that authentication is
 * possible. A tap that needs a fingerprint opens a prompt session, which the test ends with a
 * cancel or a success. The test then idles the main looper so the result callback has run before
 * the asserts. One test replaces the fragment while a prompt is open, to show that a late success
 * leaves the new screen's switch off.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.biometrics.BiometricsAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;

/**
 * The second settings screen's biometric switch and the biometric lock screen, each shown in
 * the app (neither has a route), with the phone's fingerprint played by Robolectric's prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends PhoneTest {

    /** A phone with an enrolled fingerprint, or without fingerprint hardware. */
    private static void fingerprint(boolean hardware) {
        // With true the shadow's canAuthenticate() reports success, and with false it reports an
        // error, which is the case where the switch must be hidden.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(hardware);
    }

    /** The main screen showing the second settings screen. */
    private static MainActivity settings() throws Exception {
        MainActivity main = Phone.openMain();
        // commitNow runs the replacement at once, so the fragment's views exist when the caller
        // looks them up on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new SettingsFragment()).commitNow();
        return main;
    }

    @Test
    public void theBiometricSwitchIsTurnedOnWithAFingerprintAndOffWithout() throws Exception {
        fingerprint(true);
        MainActivity main = settings();
        SwitchCompat biometric = main.findViewById(R.id.securitySwitch);
        assertTrue(biometric.isShown());
        assertFalse(biometric.isChecked());
        // The debug card stays hidden: nothing fills it.
        assertEquals(View.GONE, main.findViewById(R.id.cardViewDebug).getVisibility());

        Phone.tap(biometric);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        // Idling the main looper runs the callback the shadow posted, so the switch and the
        // message are checked after the fragment has handled the cancel.
        ShadowLooper.idleMainLooper();
        assertFalse(biometric.isChecked());
        assertTrue(Phone.screen(main).contains(main.getString(R.string.bio_auth_notactivated_touchid)));

        Phone.tap(biometric);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(biometric.isChecked());
        assertTrue(Phone.screen(main).contains(main.getString(R.string.bio_auth_activated_touchid)));

        // Once set up, the switch needs no fingerprint.
        Phone.tap(biometric);
        assertFalse(biometric.isChecked());
        assertTrue(Phone.screen(main).contains(main.getString(R.string.bio_auth_deactivated_touchid)));
    }

    @Test
    public void aFingerprintThatArrivesAfterTheScreenWasLeftChangesNothing() throws Exception {
        fingerprint(true);
        MainActivity main = settings();
        Phone.tap(main.findViewById(R.id.securitySwitch));
        // A fresh SettingsFragment replaces the one whose tap opened the prompt, so the success
        // below reaches a screen that is gone, and the new fragment's switch must stay off.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new SettingsFragment()).commitNow();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertFalse(((SwitchCompat) main.findViewById(R.id.securitySwitch)).isChecked());
    }

    @Test
    public void withoutFingerprintHardwareTheSwitchIsHidden() throws Exception {
        fingerprint(false);
        MainActivity main = settings();
        // The screen text doubles as the failure message, so a failing run shows what was on
        // screen.
        assertFalse(Phone.screen(main), Phone.screen(main).contains("Fingerprint unlock"));
    }

    @Test
    public void theLockScreenOpensWithTheFingerprint() throws Exception {
        fingerprint(true);
        Phone.signedIn();
        BiometricsAuthActivity lock = Phone.open(new Intent(RuntimeEnvironment.getApplication(), BiometricsAuthActivity.class));
        // The looper is idled first so the lock screen's own prompt is open before the cancel is
        // sent to it.
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        ShadowLooper.idleMainLooper();
        // A cancelled prompt keeps the lock screen open; only a success after Unlock finishes it.
        assertFalse(lock.isFinishing());

        Phone.tap(lock, "Unlock");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
    }
}
