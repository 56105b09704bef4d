package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;

import java.util.Map;

/**
 * Base for fragments hosted by MainActivity. Every toolbar, navigation and screen helper does
 * nothing when getMainActivity() returns null.
 */
public class BaseFragment extends Fragment {

    AuthManager sessionManager;

    @Nullable
    CrashReporter analytics;

    /**
     * Send event to tracking.
     *
     * @param eventName Event name
     * @param params    Event parameters
     */
    protected void trackEvent(String eventName, Map<String, Object> params) {
        // analytics is nullable, so tracking silently does nothing when it was not injected.
        if (analytics == null) {
            return;
        }

        analytics.setState(eventName, params);
    }

    /**
     * Send event to tracking with parameter for screen name
     *
     * @param screenName Screen name
     */
    protected void trackScreen(String screenName) {
        // A screen is tracked as a state with no parameters.
        trackEvent(screenName, null);
    }

    /**
     * Same as trackEvent but goes through logEvent instead of setState. It is skipped when
     * analytics is absent.
     */
    protected void trackEventEnd(String eventName, Map<String, Object> params) {
        if (analytics == null) {
            return;
        }

        analytics.logEvent(eventName, params);
    }

    protected void logEvent(String eventName) {
        trackEventEnd(eventName, null);
    }

    protected void showMessageResource(@StringRes int resourceId) {
        showTitle(getString(resourceId));
    }

    /**
     * Uses the main activity to edit the toolbar title.
     *
     * @param title updated title to set in the toolbar.
     */
    protected void showTitle(String title) {
        MainActivity activity = getMainActivity();

        if (activity != null) {
            activity.toolbarHelper.setTitle(title);
        }
    }

    protected void setToolbar(Toolbar toolbar) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.toolbarHelper.setToolbar(toolbar);
        }
    }

    protected void clearToolbar() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.toolbarHelper.clearToolbar();
            // The toolbar view may be null, so it is only hidden when present.
            if (activity.getToolbarView() != null) {
                activity.getToolbarView().setVisibility(View.GONE);
            }
        }
    }

    protected void setNavigation(OnNavigationRequestListener listener, boolean popBack, String alternative) {
        MainActivity activity = getMainActivity();

        if (activity != null) {
            activity.toolbarHelper.setNavigationListener(listener, popBack, alternative);
        }
    }

    protected void setActivityListener(ActivityListener listener) {
        MainActivity activity = getMainActivity();

        if (activity != null) {
            activity.toolbarHelper.setActivityListener(listener);
        }
    }

    protected void resetNavigation() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.toolbarHelper.resetNavigation();
        }
    }

    /**
     * Null unless the returned activity is a MainActivity. instanceof is also false for null.
     */
    @Nullable
    protected MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();

        return activity instanceof MainActivity ? (MainActivity)activity : null;
    }

    protected void showScreen(FragmentNavigator.Screen screen) {
        showScreenWithTitle(screen, null, null);
    }

    protected void showScreenWithArgs(FragmentNavigator.Screen screen, Bundle args) {
        showScreenWithTitle(screen, args, null);
    }

    protected void showScreenWithTitle(FragmentNavigator.Screen screen, Bundle args, String title) {
        MainActivity activity = getMainActivity();

        if (activity == null) {
            return;
        }

        activity.showScreen(screen, args, title);
    }

    /**
     * Returns true when the result was dealt with. UNAUTHORIZED is always handled. SERVICE_ERROR
     * is handled only with a nonzero message id, and both it and OFFLINE then depend on a snackbar
     * anchor being available. Every other result returns false.
     */
    protected boolean handleError(StoreResult storeResult, int alternateMessage) {
        if (storeResult == StoreResult.UNAUTHORIZED) {
            handleSessionExpired();
            return true;
        } else if (storeResult == StoreResult.SERVICE_ERROR && alternateMessage != 0) {
            return showErrorSnackbar(alternateMessage);
        } else if (storeResult == StoreResult.OFFLINE) {
            return showErrorSnackbar(R.string.offline);
        }

        // Error was not handled.
        return false;
    }

    /**
     * Shows nothing and returns false when no anchor view is available.
     */
    protected boolean showErrorSnackbar(@StringRes int alternateMessage) {
        View anchorView = getView();
        if (anchorView != null) {
            String message = getString(alternateMessage);

            Snackbars
                    .create()
                    .setAnchorView(anchorView)
                    .setContext(getActivity())
                    .setError()
                    .setMessage(message)
                    .setShortDuration()
                    .show();

            return true;
        }
        return false;
    }

    /**
     * A message id of 0 leaves SERVICE_ERROR unhandled.
     */
    protected boolean handleError(StoreResult storeResult) {
        return handleError(storeResult, 0);
    }

    /**
     * Does nothing without a MainActivity host. sessionManager must already be injected when this
     * runs.
     */
    protected void handleSessionExpired() {
        MainActivity activity = getMainActivity();

        if (activity != null) {
            Toast.makeText(activity, R.string.auth_session_terminated, Toast.LENGTH_SHORT).show();
            sessionManager.logout(activity);
        }
    }

    /**
     * Shortcut to register a local broadcast receiver.
     * <p>
     * This will register the receiver with the applications context so it can receive broadcasts
     * as long as the app is running.
     *
     * @param receiver Receiver to run when an intent_message arrives.
     * @param filter   Constraint for receiving intent_message broadcasts.
     */
    protected void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The registration does not end with the fragment, so every call needs a matching
        // unregisterReceiver with the same receiver instance.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(receiver, filter);
    }

    /**
     * Shortcut to deregister a local broadcast receiver.
     *
     * @param receiver Receiver to remove.
     */
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(receiver);
    }

    /**
     * Send a local broadcast.
     *
     * @param messageName name of intent_message to send.
     */
    protected void sendBroadcast(String messageName) {
        sendBroadcastWithExtras(messageName, null);
    }

    /**
     * Send a local broadcast with extra parameters.
     *
     * @param messageName name of intent_message to send.
     * @param extras      container for bundled values.
     */
    protected void sendBroadcastWithExtras(String messageName, Bundle extras) {
        // The message name becomes the intent action, which is what IntentFilters match on.
        Intent intent = new Intent(messageName);
        if (extras != null) {
            intent.putExtras(extras);
        }

        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Extract parameters from deeplink links; the base implementation provides none.
     *
     * @param pathSegments Last part of deeplink
     * @return always null
     */
    public static Bundle getBundleForDeeplink(String[] pathSegments) {
        return null;
    }
}
