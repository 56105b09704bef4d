/*
 * Fills a DebugAdapter$ViewHolder's description and value text views from a row view, and clears
 * them again on unbind.
 */
package com.garlerio.ciso.mobile.app.android.settings.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DebugAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DebugAdapter$ViewHolder target;

  public DebugAdapter$ViewHolder_ViewBinding(DebugAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view found is not a TextView.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugAdapter$ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTextView = null;
    target.valueTextView = null;
  }
}
