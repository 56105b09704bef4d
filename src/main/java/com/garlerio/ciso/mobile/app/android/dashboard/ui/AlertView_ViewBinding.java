/*
 * Binds the four AlertView view fields by id from the banner root and sets them back to null on
 * unbind; findRequiredViewAsType fails during binding if an id is missing or has the wrong view
 * type.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class AlertView_ViewBinding implements Unbinder {
  private AlertView target;

  public AlertView_ViewBinding(AlertView target, View source) {
    this.target = target;

    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.alertIcon, "field 'alertIcon'", ImageView.class);
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alertMessage, "field 'alertMessage'", TextView.class);
    target.alertChevron = Utils.findRequiredViewAsType(source, R.id.alertChevron, "field 'alertChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlertView target = this.target;
    // The target reference doubles as the bound flag, so unbind works once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertIcon = null;
    target.alertTitle = null;
    target.alertMessage = null;
    target.alertChevron = null;
  }
}
