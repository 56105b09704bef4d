/*
 * Builds the settings screen. It shows a version line taken from package info, four click lists
 * (rating and contact, privacy and imprint, project management, topic management), a biometric
 * sign-in switch and a logout button. onCreateView injects dependencies, binds the views, fills
 * the lists and applies the biometric state; onResume applies that state again, and onDestroyView
 * unbinds, which sets the view fields to null. The first time the switch is turned on, a biometric
 * prompt runs, and its result, delivered through a main-thread executor, decides whether the
 * setting is stored; later taps only flip the stored flag. Results are shown as snackbars anchored
 * to the scroll container.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.biometrics.BiometricsCallback;
import com.garlerio.ciso.mobile.app.android.biometrics.BiometricsHelper;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.ClickActionAdapter;
import com.garlerio.ciso.mobile.app.android.common.ui.DividerItemDecoration;
import com.garlerio.ciso.mobile.app.android.common.ui.Snackbars;
import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;
import com.garlerio.ciso.mobile.app.android.common.utils.DeviceInfo;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.mail.MailComposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Settings screen with the version line, link lists, the biometric switch and logout. Views are
 * bound in onCreateView and released in onDestroyView().
 */
public class SettingsFragment extends BaseFragment {

    /**
     * The view fields below are set by SettingsFragment_ViewBinding. They are non-null only
     * between binding in onCreateView and unbinding in onDestroyView.
     */
    TextView versionView;
    @Inject SessionCleaner sessionCleaner;

    ImageView appIcon;

    RecyclerView aboutAppList;
    RecyclerView legalList;
    RecyclerView dsiList;

    RecyclerView pushNotificationsList;

    View debugView;
    RecyclerView debugList;

    TextView securityTitle;
    SwitchCompat securitySwitch;
    TextView securityDesc;
    @Inject DeviceInfo deviceInfo;

    ScrollView container;

    /**
     * Set in onCreateView and used in onDestroyView to release every bound view.
     */
    private Unbinder unbinder;
    @Inject AuthManager authManager;
    @Inject ConfigManager configManager;

    /**
     * Created while the fragment is built, which happens on the main thread, so the posted work
     * runs where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Posts each command to the main-thread handler instead of running it inline. It is the
     * executor passed to BiometricsHelper.authenticate.
     */
    private Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Logs the event, then opens the store listing for this app's own package name.
     */
    private View.OnClickListener ratingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoAppRating");
            IntentHelper.openPlayStore(getContext()
                    .getApplicationContext()
                    .getPackageName(), getActivity());
        }
    };

    /**
     * Device info and logs are added to the draft before send(), so they go out with the mail
     * under the contact subject.
     */
    private View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoContact");
            MailComposer.MailDraft mail = MailComposer.create()
                    .withContext(getActivity())
                    .withDeviceInfo(deviceInfo.getDeviceInfo())
                    .withTemplate("psa-contact");

            mail.addDeviceInfo();
            mail.attachLogs();
            mail.setSubject(R.string.contact_title)
                    .send();
        }
    };

    /**
     * Reads the imprint address from configuration at click time, so a changed value applies
     * without rebuilding the screen.
     */
    private View.OnClickListener imprintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoImpressum");
            String imprintUrl = configManager.getStringOrNull(ConfigKey.IMPRINT);
            IntentHelper.openUrl(imprintUrl, getActivity());
        }
    };

    private View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoPrivacy");
            String privacyUrl = configManager.getStringOrNull(ConfigKey.PRIVACY);
            IntentHelper.openUrl(privacyUrl, getActivity());
        }
    };

    /**
     * Both navigation listeners pass a screen id to the inherited showScreen and leave the
     * navigation itself to it.
     */
    private View.OnClickListener dsiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoDsiSettings");
            showScreen(FragmentNavigator.Screen.DSI_MANAGE_PROJECTS);
        }
    };

    private View.OnClickListener topicsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logEvent("gotoTopicsSettings");
            showScreen(FragmentNavigator.Screen.MANAGE_TOPICS);
        }
    };

    /**
     * Sets visibility, text and checked state of the biometric row from the device's current
     * capability. Runs on view creation, from onResume(), and after each first-time activation attempt.
     */
    private void updateSecurityUi() {
        switch (BiometricManager.from(getActivity()).canAuthenticate()) {

            // No biometrics enrolled
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // The row stays visible, but the switch is locked and the description shows the
                // blocked text. Returning here skips setting the checked state.
                securitySwitch.setClickable(false);
                securitySwitch.setEnabled(false);
                securityDesc.setText(getString(R.string.bio_auth_blocked_touchid));
                return;

            // Without usable hardware the whole biometric row is hidden, and the method returns
            // before the checked state is touched.
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                securityTitle.setVisibility(View.GONE);
                securitySwitch.setVisibility(View.GONE);
                securityDesc.setVisibility(View.GONE);
                return;

            // Shows a row that an earlier call may have hidden, then falls through into default,
            // so success also sets the normal description.
            case BiometricManager.BIOMETRIC_SUCCESS:
                securityTitle.setVisibility(View.VISIBLE);
                securitySwitch.setVisibility(View.VISIBLE);
                securityDesc.setVisibility(View.VISIBLE);
            default:
                securityDesc.setText(getString(R.string.bio_auth_description));
        }

        // Apply switch state
        if (BiometricsHelper.isEnabled(getContext())) {
            securitySwitch.setChecked(true);
        } else {
            securitySwitch.setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets every bound view field to null; the biometric callbacks check
        // securitySwitch for this before touching the screen.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the capability again on each resume, so enrolling or removing biometrics in
        // system settings shows up on return.
        updateSecurityUi();
    }

    public void logout() {
        authManager.logout(getActivity());
    }

    /**
     * Called on a tap of the switch. If the setting is neither on nor ever prompted, a biometric
     * prompt decides the outcome, and both callbacks redraw the switch from the stored flag.
     * Otherwise the flag is flipped with no prompt and the new state is tracked. Example: enabled
     * false and prompted true takes the toggle branch.
     */
    void switchBiometricsAuth() {
        // User changed the state of the settings toggle button
        if (!BiometricsHelper.isEnabled(getContext())
                && !BiometricsHelper.isPrompted(getContext())) {

            // User turns setting on for the first time -> activate
            BiometricsHelper.authenticate(executor, getActivity(), getContext(), false,
                    new BiometricsCallback() {
                        @Override
                        public void onSuccess() {
                            // The screen may have been left or made anew while the prompt showed.
                            if (securitySwitch == null) return;
                            // Enable and mark as prompted
                            BiometricsHelper.setEnabled(getContext(), true);
                            // Marking the setting as prompted sends later taps to the toggle
                            // branch instead of starting a new prompt.
                            BiometricsHelper.setPrompted(getContext(), true);
                            BiometricsHelper.markSetupDone(getContext());

                            // Runs after the flags are stored, so the redrawn switch reads the new
                            // enabled value.
                            updateSecurityUi();
                            showMessage(false,
                                    getString(R.string.bio_auth_activated_touchid));
                        }

                        @Override
                        public void onFailure() {
                            if (securitySwitch == null) return;
                            // Redraws the switch from the stored flag, which this path never set,
                            // so the tap's change is not kept as the saved setting.
                            updateSecurityUi();
                            showMessage(true,
                                    getString(R.string.bio_auth_notactivated_touchid));
                        }
                    });

        } else {

            // User has prompted already -> (de)activate
            BiometricsHelper.toggle(getContext());

            // Refresh settings status message
            if (BiometricsHelper.isEnabled(getContext())) {
                // The flag is read back after toggling, so the tracked value (1 on, 2 off) and the
                // message match what was stored.
                setBiometricState(1);
                showMessage(false,
                        getString(R.string.bio_auth_activated_touchid));
            } else {
                setBiometricState(2);
                showMessage(false,
                        getString(R.string.bio_auth_deactivated_touchid));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before anything uses configManager, deviceInfo or authManager.
        // Binding must come before the view fields are written below.
        HostingApplication.getComponent(getContext())
                .injectSettingsFragment(this);

        trackScreen("Settings");
        View view = inflater.inflate(R.layout.fragment_about_app, container, false);
        // Keeps the unbinder for onDestroyView; from here on, the view fields written below are
        // non-null.
        unbinder = ButterKnife.bind(this, view);

        String applicationVersion;
        String ciso;
        // If the package lookup fails, the version line keeps the text from the layout, the error
        // is logged and the rest of the screen still builds.
        try {
            PackageInfo pInfo = getContext().getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getContext().getApplicationContext()
                            .getPackageName(), 0);
            applicationVersion = pInfo.versionName;
            // ciso holds the version code as text. Example: versionName 2.1 and versionCode 45
            // become the two format arguments of settings_version, in that order.
            ciso = String.valueOf(pInfo.versionCode);
            String version = String.format(getResources().getString(R.string.settings_version),
                    applicationVersion, ciso);
            versionView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            CrashLogger.logException(getContext(), e);
        }

        // One divider instance is shared by the about and legal lists; the project and topic lists
        // get none.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(ResourceHelper.getDrawable(R.drawable.item_divider_decoration, getContext()));
        List<ActionItem> aboutAppActions = new ArrayList<>();
        aboutAppActions.add(new ActionItem(getString(R.string.settings_rate_app), ratingClickListener));
        aboutAppActions.add(new ActionItem(getString(R.string.drawer_contact), contactClickListener));

        // Each list gets its own adapter over its own action list, and all use the item_settings
        // row layout.
        RecyclerView.Adapter adapter = new ClickActionAdapter(getContext(), aboutAppActions, R.layout.item_settings);
        adapter.notifyDataSetChanged();
        aboutAppList.setLayoutManager(new LinearLayoutManager(getContext()));
        aboutAppList.addItemDecoration(dividerDecoration);
        aboutAppList.setAdapter(adapter);

        List<ActionItem> legalActions = new ArrayList<>();
        legalActions.add(new ActionItem(getString(R.string.drawer_privacy), privacyClickListener));
        legalActions.add(new ActionItem(getString(R.string.drawer_imprint), imprintClickListener));
        // The local variable is reused, but each list keeps the instance passed to its own
        // setAdapter.
        adapter = new ClickActionAdapter(getContext(), legalActions, R.layout.item_settings);
        adapter.notifyDataSetChanged();
        legalList.setLayoutManager(new LinearLayoutManager(getContext()));
        legalList.addItemDecoration(dividerDecoration);
        legalList.setAdapter(adapter);

        List<ActionItem> dsiActions = new ArrayList<>();
        dsiActions.add(new ActionItem(getString(R.string.dsi_manage_projects), dsiClickListener));
        adapter = new ClickActionAdapter(getContext(), dsiActions, R.layout.item_settings);
        adapter.notifyDataSetChanged();
        dsiList.setLayoutManager(new LinearLayoutManager(getContext()));
        dsiList.setAdapter(adapter);

        List<ActionItem> topicsActions = new ArrayList<>();
        topicsActions.add(new ActionItem(getString(R.string.push_manage_topics), topicsClickListener));
        adapter = new ClickActionAdapter(getContext(), topicsActions, R.layout.item_settings);
        adapter.notifyDataSetChanged();
        pushNotificationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        pushNotificationsList.setAdapter(adapter);

        // updateSecurityUi runs here as well as in onResume, so the biometric row is already
        // correct when the view is first shown.
        showTitle(getString(R.string.settings));

        clearToolbar();
        updateSecurityUi();
        initHooks();
        return view;
    }

    /**
     * Error and success messages differ only in style. Both attach to the bound scroll container,
     * so this must not run after onDestroyView().
     */
    private void showMessage(boolean isError, String text) {
        if (isError) {
            Snackbars.create()
                    .setAnchorView(container)
                    .setContext(getContext())
                    .setError()
                    .setMessage(text)
                    .setShortDuration()
                    .show();
        } else {
            Snackbars.create()
                    .setAnchorView(container)
                    .setContext(getContext())
                    .setStatus(OperationResult.Status.SUCCESS)
                    .setMessage(text)
                    .setShortDuration()
                    .show();
        }
    }

    /**
     * Hands the biometric setting to tracking: 1 after switching it on, 2 after switching it off.
     */
    private void setBiometricState(final int state) {
        // An anonymous HashMap subclass puts the single key in its initializer; state is final so
        // the initializer can read it.
        trackEvent("BiometricState", new HashMap<String, Object>() {{
            put("biometrics.state", state);
        }});
    }

    private void initHooks() {}
}
