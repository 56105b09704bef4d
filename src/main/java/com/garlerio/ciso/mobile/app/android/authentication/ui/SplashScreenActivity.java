/*
 * Routes the app at launch. onCreate captures a pushed notification or a VIEW deeplink from the
 * intent, and onStart asks AuthManager whether the user is logged in. On success it opens
 * MainActivity, or LoginActivity in update mode when the app version has changed, passing on the
 * notification or else the deeplink. On failure it opens WelcomeTourActivity. Each target intent
 * clears the task.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;

public class SplashScreenActivity extends BaseActivity {

    AuthManager authenticator;

    private String notificationId;
    private String notificationLink;
    private boolean hasNotification = false;

    private String deeplink;
    private boolean hasDeeplink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_WhiteAccent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        HostingApplication.getComponent(this).injectSplashScreenActivity(this);

        Bundle extras = getIntent().getExtras();
        // The flag arrives as a string and goes through Boolean.parseBoolean, so only a
        // case-insensitive "true" counts. The id and link are copied under the extra names that
        // LoginActivity and MainActivity read.
        if (extras != null && Boolean.parseBoolean(extras.getString("oaoNotification", "false"))) {
            hasNotification = true;
            notificationId = extras.getString("oaoId");
            notificationLink = extras.getString("oaoLink");
        }

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // The whole data URI is kept as a string; a VIEW intent without data sets no deeplink.
            if (action != null && action.equals(Intent.ACTION_VIEW)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    hasDeeplink = true;
                    deeplink = uri.toString();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs on every start, so coming back to this activity repeats the routing.
        authenticator.checkLogin(new AuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                Activity activity = SplashScreenActivity.this;
                Intent intent;

                // A version change sends the user through LoginActivity's config-only refresh
                // before MainActivity.
                if (HostingApplication.getInstance(activity).isVersionChanged()) {
                    Log.v("Splash", "App was updated. Showing update activity.");
                    intent = LoginActivity.createLoginIntent(activity, true);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                // A notification wins over a deeplink when both were captured.
                if (hasNotification) {
                    intent.putExtra("notificationId", notificationId);
                    intent.putExtra("notificationLink", notificationLink);
                }
                else if (hasDeeplink) {
                    intent.putExtra("deeplink", deeplink);
                }

                activity.startActivity(intent);
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(SplashScreenActivity.this, WelcomeTourActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
