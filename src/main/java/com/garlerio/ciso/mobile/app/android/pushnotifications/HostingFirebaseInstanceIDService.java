package com.garlerio.ciso.mobile.app.android.pushnotifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Hosting Firebase InstanceID Service.
 */
public class HostingFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token; the token itself is not written to the log.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only true or false reaches the log; concatenating refreshedToken itself here would put
        // the token value into the device log.
        Log.d("oao", "Refreshed token received: " + (refreshedToken != null));
    }
}
