/*
 * Links ManageTopicsFragment's view fields and click handlers to views in its inflated layout, and
 * undoes the link in unbind. The constructor looks up each required id in source and assigns the
 * field. For the three clickable views it also keeps its own reference, so unbind can detach their
 * listeners after the fragment's fields are nulled. A binding can be cleared only once; a second
 * unbind throws.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

public class ManageTopicsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private ManageTopicsFragment target;

  private View allCardClickTarget;

  private View alertBoxClickTarget;

  private View allSwitchClickTarget;

  public ManageTopicsFragment_ViewBinding(final ManageTopicsFragment target, final View source) {
    this.target = target;

    // Throws if the id is missing from the layout or has the wrong type; the quoted text names the
    // field in that error.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'dataList'", RecyclerViewEmptySupport.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataView = Utils.findRequiredView(source, R.id.emptyElement, "field 'noDataView'");
    View view;
    view = Utils.findRequiredView(source, R.id.allCard, "field 'allCardView' and method 'toggleAllTopicsManually'");
    target.allCardView = view;
    allCardClickTarget = view;
    // DebouncingOnClickListener merges quick repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAllTopicsManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.alertBox, "field 'alertBox' and method 'openSystemNotificationSettings'");
    target.alertBox = view;
    alertBoxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSystemNotificationSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.allSwitch, "field 'allSwitch' and method 'toggleAllTopicsSwitch'");
    // The same view is kept as the click target and also cast to SwitchCompat for the field.
    target.allSwitch = Utils.castView(view, R.id.allSwitch, "field 'allSwitch'", SwitchCompat.class);
    allSwitchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAllTopicsSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    final ManageTopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.swipeRefreshLayout = null;
    target.noDataView = null;
    target.allCardView = null;
    target.alertBox = null;
    target.allSwitch = null;

    // The listeners are removed through these saved references because the fragment's fields were
    // already cleared above.
    allCardClickTarget.setOnClickListener(null);
    allCardClickTarget = null;
    alertBoxClickTarget.setOnClickListener(null);
    alertBoxClickTarget = null;
    allSwitchClickTarget.setOnClickListener(null);
    allSwitchClickTarget = null;
  }
}
