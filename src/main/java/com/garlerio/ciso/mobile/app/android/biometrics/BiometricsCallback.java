/*
 * Answers a prompt started by BiometricsHelper.authenticate with success or failure.
 */
package com.garlerio.ciso.mobile.app.android.biometrics;

/**
 * Result of a biometric prompt started through BiometricsHelper.
 */
public interface BiometricsCallback {
    void onSuccess();

    void onFailure();
}
