/*
 * Creates one authenticator per service instance and builds an AuthComponent to inject it before
 * any bind can return its binder.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garlerio.ciso.mobile.app.android.common.di.ContextModule;
import com.garlerio.ciso.mobile.app.android.common.di.DaggerAuthComponent;

/**
 * Hosts AccountAuthenticator for the system's AccountManager. Its own AuthComponent gives the
 * authenticator an AuthManager.
 */
public class AuthenticatorService extends Service {

    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
        // The application context is passed, so the component holds no reference to the service
        // itself.
        DaggerAuthComponent.builder()
                .setContextModule(new ContextModule(getApplicationContext()))
                .build()
                .inject(authenticator);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder, through which the system talks to the authenticator.
        return authenticator.getIBinder();
    }
}
