/*
 * Connects SettingsFragment to its inflated layout. Each required view is looked up by id, cast
 * and stored in the fragment's field. The switch and logout button get debouncing click listeners
 * that call switchBiometricsAuth() and logout(). A missing id or a wrong view type throws during
 * binding, so the layout and the fields must stay in step. unbind() sets every field it filled
 * back to null and removes both listeners, and the fragment's null checks on securitySwitch depend
 * on that.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View securitySwitchView;

  private View logoutView;

  /**
   * source is the root returned by inflation. For the switch and the logout button the raw view is
   * kept as well, so their listeners can be removed in unbind.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.versionView = Utils.findRequiredViewAsType(source, R.id.versionView, "field 'versionView'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.aboutAppList = Utils.findRequiredViewAsType(source, R.id.aboutAppList, "field 'aboutAppList'", RecyclerView.class);
    target.legalList = Utils.findRequiredViewAsType(source, R.id.legalList, "field 'legalList'", RecyclerView.class);
    target.dsiList = Utils.findRequiredViewAsType(source, R.id.dsiList, "field 'dsiList'", RecyclerView.class);
    target.pushNotificationsList = Utils.findRequiredViewAsType(source, R.id.pushNotificationsList, "field 'pushNotificationsList'", RecyclerView.class);
    // debugView is stored as a plain View, so the card may be of any view type.
    target.debugView = Utils.findRequiredView(source, R.id.cardViewDebug, "field 'debugView'");
    target.debugList = Utils.findRequiredViewAsType(source, R.id.debugInfo, "field 'debugList'", RecyclerView.class);
    target.securityTitle = Utils.findRequiredViewAsType(source, R.id.securityTitle, "field 'securityTitle'", TextView.class);
    // The switch reports through a click listener rather than a checked-change listener. Only a
    // user tap calls switchBiometricsAuth; setChecked in updateSecurityUi does not.
    view = Utils.findRequiredView(source, R.id.securitySwitch, "field 'securitySwitch' and method 'switchBiometricsAuth'");
    target.securitySwitch = Utils.castView(view, R.id.securitySwitch, "field 'securitySwitch'", SwitchCompat.class);
    securitySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBiometricsAuth();
      }
    });
    target.securityDesc = Utils.findRequiredViewAsType(source, R.id.securityDesc, "field 'securityDesc'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'container'", ScrollView.class);
    // The logout button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionView = null;
    target.appIcon = null;
    target.aboutAppList = null;
    target.legalList = null;
    target.dsiList = null;
    target.pushNotificationsList = null;
    target.debugView = null;
    target.debugList = null;
    target.securityTitle = null;
    target.securitySwitch = null;
    target.securityDesc = null;
    target.container = null;

    // Removing the listeners stops the views from reaching back into the fragment after unbinding.
    securitySwitchView.setOnClickListener(null);
    securitySwitchView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
