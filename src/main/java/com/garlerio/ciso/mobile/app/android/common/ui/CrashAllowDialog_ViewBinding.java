/*
 * Attaches the crash dialog's two TextViews, the privacy link and the content text, by finding
 * their ids under source as required views. unbind nulls both fields and refuses a second call.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class CrashAllowDialog_ViewBinding implements Unbinder {
  private CrashAllowDialog target;

  public CrashAllowDialog_ViewBinding(CrashAllowDialog target, View source) {
    this.target = target;

    target.privacyLink = Utils.findRequiredViewAsType(source, R.id.dialog_privacy_link, "field 'privacyLink'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CrashAllowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above fail on a repeated unbind.
    this.target = null;

    target.privacyLink = null;
    target.dialogContent = null;
  }
}
