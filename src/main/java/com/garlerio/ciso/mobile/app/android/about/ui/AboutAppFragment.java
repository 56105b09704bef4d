/*
 * Builds the settings screen. onCreateView injects dependencies through the application component,
 * binds views with ButterKnife, shows the package version, and fills four RecyclerViews with short
 * action lists. Each entry's click listener logs an event and then opens the Play Store, an in-app
 * browser page, a URL from configuration, or another screen. The logout button reaches logout()
 * through the ButterKnife binding. The injected fields are read only inside click handlers and
 * logout, so injection at the start of onCreateView sets them before any tap. The unbinder created
 * there is released in onDestroyView.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.ClickActionAdapter;
import com.garlerio.ciso.mobile.app.android.common.ui.DividerItemDecoration;
import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

import java.util.ArrayList;
import java.util.List;

public class AboutAppFragment extends BaseFragment {

    @BindView(R.id.versionView) TextView versionView;
    @BindView(R.id.appIcon) ImageView appIcon;
    @BindView(R.id.aboutAppList) RecyclerView aboutAppList;
    @BindView(R.id.legalList) RecyclerView legalList;
    @BindView(R.id.dsiList) RecyclerView dsiList;
    @BindView(R.id.pushNotificationsList) RecyclerView pushNotificationsList;
    @BindView(R.id.cardViewDebug) View debugView;
    @BindView(R.id.debugInfo) RecyclerView debugList;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView, which therefore relies on
     * onCreateView having run first.
     */
    private Unbinder unbinder;
    /**
     * Package-visible so AboutAppFragmentWiring can assign them during the injection call in
     * onCreateView.
     */
    ProductStore products;
    ConfigManager config;
    AuthManager authenticator;
    UrlBuilder contactInfo;

    /**
     * Opens the store page for this app's own package name, taken from the application context.
     */
    private View.OnClickListener rateAppListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            logEvent("gotoAppRating");
            IntentHelper.openPlayStore(getContext().getApplicationContext().getPackageName(), getActivity());
        }
    };

    /**
     * The contact URL is computed at click time, so contactInfo must already be injected; the page
     * opens in the in-app browser under the psa-contact tag.
     */
    private View.OnClickListener contactListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            logEvent("gotoContact");
            BrowserNavigationFactory.create()
                    .withActivity(getMainActivity())
                    .withUrl(contactInfo.contactUrl()).withTag("psa-contact").withTitle(R.string.contact_title).launch();
        }
    };

    /**
     * The imprint URL is read from configuration at each click rather than when the view is built,
     * so later configuration changes are picked up.
     */
    private View.OnClickListener imprintListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            logEvent("gotoImpressum");
            IntentHelper.openUrl(config.getStringOrNull(ConfigKey.IMPRINT), getActivity());
        }
    };

    /**
     * Same pattern as imprintListener, but with the PRIVACY key.
     */
    private View.OnClickListener privacyListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            logEvent("gotoPrivacy");
            IntentHelper.openUrl(config.getStringOrNull(ConfigKey.PRIVACY), getActivity());
        }
    };

    /**
     * Switches to the DSI project management screen through the base class's showScreen.
     */
    private View.OnClickListener dsiSettingsListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            logEvent("gotoDsiSettings");
            showScreen(FragmentNavigator.Screen.DSI_MANAGE_PROJECTS);
        }
    };

    private View.OnClickListener topicsSettingsListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            logEvent("gotoTopicsSettings");
            showScreen(FragmentNavigator.Screen.MANAGE_TOPICS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills products, config, authenticator and contactInfo before anything else in this
        // method.
        HostingApplication
                .getComponent(getContext())
                .injectAboutAppFragment(this);

        trackScreen("Settings");

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about_app, container, false);
        // From here until onDestroyView unbinds them, the @BindView fields point at views in this
        // layout.
        unbinder = ButterKnife.bind(this, view);

        try {
            // Flag 0 requests no extra package details; only versionName and versionCode are used.
            // Example: versionName 2.3 and versionCode 41 become the two format arguments of
            // settings_version.
            PackageInfo packageInfo = getContext().getApplicationContext().getPackageManager().getPackageInfo(getContext().getApplicationContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            String versionCode = String.valueOf(packageInfo.versionCode);
            String text = String.format(getResources().getString(R.string.settings_version), version, versionCode);
            versionView.setText(text);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            CrashLogger.logException(getContext(), e);
        }

        // One divider decoration instance is added to both the about list and the legal list; the
        // DSI and topics lists get none.
        Drawable divider = ResourceHelper.getDrawable(R.drawable.item_divider_decoration, getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);

        // About app settings
        List<ActionItem> actions = new ArrayList<>();
        // Item order here is display order: rating first, then contact.
        actions.add(new ActionItem(getString(R.string.settings_rate_app), rateAppListener));
        actions.add(new ActionItem(getString(R.string.drawer_contact), contactListener));

        // Each list gets its own ClickActionAdapter over the item_settings row layout; the same
        // steps repeat for the other three lists.
        ClickActionAdapter adapter = new ClickActionAdapter(getContext(), actions, R.layout.item_settings);
        adapter.notifyDataSetChanged();

        // The default vertical LinearLayoutManager stacks rows in list order.
        aboutAppList.setLayoutManager(new LinearLayoutManager(getContext()));
        aboutAppList.addItemDecoration(dividerItemDecoration);
        aboutAppList.setAdapter(adapter);

        // Legal settings
        List<ActionItem> legal = new ArrayList<>();
        // Privacy is listed before imprint.
        legal.add(new ActionItem(getString(R.string.drawer_privacy), privacyListener));
        legal.add(new ActionItem(getString(R.string.drawer_imprint), imprintListener));

        ClickActionAdapter legalAdapter = new ClickActionAdapter(getContext(), legal, R.layout.item_settings);
        legalAdapter.notifyDataSetChanged();

        legalList.setLayoutManager(new LinearLayoutManager(getContext()));
        legalList.addItemDecoration(dividerItemDecoration);
        legalList.setAdapter(legalAdapter);

        // DSI settings
        List<ActionItem> dsiActions = new ArrayList<>();
        // Single-entry list that leads to project management.
        dsiActions.add(new ActionItem(getString(R.string.dsi_manage_projects), dsiSettingsListener));

        ClickActionAdapter dsiAdapter = new ClickActionAdapter(getContext(), dsiActions, R.layout.item_settings);
        dsiAdapter.notifyDataSetChanged();

        dsiList.setLayoutManager(new LinearLayoutManager(getContext()));
        dsiList.setAdapter(dsiAdapter);

        // Push notifications settings
        List<ActionItem> topicsActions = new ArrayList<>();
        // Single-entry list that leads to topic management.
        topicsActions.add(new ActionItem(getString(R.string.push_manage_topics), topicsSettingsListener));

        ClickActionAdapter topicsAdapter = new ClickActionAdapter(getContext(), topicsActions, R.layout.item_settings);
        topicsAdapter.notifyDataSetChanged();

        pushNotificationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        pushNotificationsList.setAdapter(topicsAdapter);

        // The title and toolbar reset come from BaseFragment and run only after all lists are set
        // up.
        showTitle(getString(R.string.settings));
        clearToolbar();
        setupAppearance();

        return view;
    }

    private void setupAppearance() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields and detaches the logout listener; a second unbind
        // would throw IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Called by the debounced click listener that AboutAppFragment_ViewBinding sets on the logout
     * button; it passes the hosting activity to the AuthManager.
     */
    @OnClick(R.id.logoutBtn) public void logout() {
        authenticator.logout(getActivity());
    }

}
