/*
 * Drives the dashboard's alert banner, a root view whose icon, title, message and chevron are
 * bound by ButterKnife. showIncidents colours the banner orange or red from the first incident and
 * makes a tap open the status page URL from config. showMessage colours it yellow with a given
 * title and message pair, and makes a tap open an app screen. Both methods write the same views
 * and replace the same click listener, so whichever ran last decides the look and what a tap does.
 * setVisible(false) stops later incidents from overwriting a message, and unbind releases the
 * views when the host view goes away.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.dashboard.model.Incident;
import com.garlerio.ciso.mobile.app.android.dashboard.model.IncidentsList;

public class AlertView {

    @BindView(R.id.alertIcon)
    ImageView alertIcon;
    @BindView(R.id.alertTitle)
    TextView alertTitle;
    @BindView(R.id.alertMessage)
    TextView alertMessage;
    @BindView(R.id.alertChevron)
    ImageView alertChevron;

    /**
     * Set by the injection call in the constructor and read only when a banner drawn by
     * showIncidents is tapped.
     */
    ConfigManager appConfig;

    private final Context context;
    private View rootView;
    private Activity activity;
    private Unbinder unbinder;
    // When false, incoming incidents no longer replace the message currently shown.
    private boolean visible;

    /**
     * Injection runs before binding, and the bound view fields can be used only after bind
     * returns.
     */
    public AlertView(Context context, View rootView, Activity activity) {
        this.context = context;

        this.rootView = rootView;
        this.activity = activity;
        visible = true;

        HostingApplication.getComponent(context).injectAlertView(this);
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void showIncidents(IncidentsList incidents) {
        // These early returns leave the banner exactly as it was, including any message that
        // showMessage put there.
        if (!visible) return;
        if (incidents == null) return;
        if (incidents.getIncidents() == null || incidents.getIncidents().isEmpty()) {
            return;
        }

        // Only the first incident is shown, so a list holding a WARNING and then a CRITICAL
        // incident shows orange with the first title.
        Incident alert = incidents.getIncidents().get(0);

        alertMessage.setText(alert.getTitle());
        alertTitle.setText(context.getString(R.string.incidents_title));
        alertMessage.setTextColor(ContextCompat.getColor(context, R.color.white));
        alertTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        // A case-sensitive match: "WARNING" gives orange and the warning icon, and anything else,
        // such as "ERROR", gives red and the error icon.
        if (alert.getSeverity().equals("WARNING")) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.garlerioOrange));
            alertIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_warning));
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.garlerioRed));
            alertIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_error));
        }
        // Removes the yellow tint that showMessage may have put on the chevron, and restores the
        // icon that showMessage hides.
        alertChevron.setColorFilter(null);
        alertIcon.setColorFilter(null);
        alertIcon.setVisibility(View.VISIBLE);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the banner is tapped, not when it is drawn, so a config
                // change made in between is used.
                IntentHelper.openUrl(appConfig.getStringOrNull(ConfigKey.STATUS_PAGE), activity);
            }
        });

        rootView.setVisibility(View.VISIBLE);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * title and message are string resource ids. The visible flag is not checked here, so a
     * message always replaces whatever the banner shows.
     */
    public void showMessage(int title, int message, final FragmentNavigator.Screen screen) {
        alertMessage.setText(context.getString(message));
        alertTitle.setText(context.getString(title));
        alertMessage.setTextColor(ContextCompat.getColor(context, R.color.messageYellowText));
        alertTitle.setTextColor(ContextCompat.getColor(context, R.color.messageYellowText));
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.messageYellow));

        alertIcon.setVisibility(View.GONE);
        alertChevron.setColorFilter(ContextCompat.getColor(context, R.color.messageYellowText));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when the host is MainActivity; otherwise the tap does
                // nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).navigateTo(screen, null, null);
                }
            }
        });

        rootView.setVisibility(View.VISIBLE);
    }

    public void unbind() {
        // Clears the four bound view fields; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
