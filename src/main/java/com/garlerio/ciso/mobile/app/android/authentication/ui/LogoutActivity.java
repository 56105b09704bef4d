/*
 * Shows the splash layout while logging the user out. Each onStart records a logout event and then
 * asks AuthManager to remove the account for this activity. Both collaborators are filled by the
 * injection call in onCreate, which runs before onStart uses them.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;

public class LogoutActivity extends BaseActivity {

    AuthManager authenticator;
    CrashReporter analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_WhiteAccent);
        setContentView(R.layout.activity_splashscreen);

        HostingApplication.getComponent(this).injectLogoutActivity(this);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this activity repeats both
        // steps.
        analytics.logEvent("logout");
        authenticator.removeAccount(this);
    }
}
