/*
 * Connects an action row holder to its layout. The constructor finds the actionText view under
 * source as a required TextView and stores it in title, and unbind clears that field.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ClickActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClickActionAdapter.ViewHolder target;

  public ClickActionAdapter$ViewHolder_ViewBinding(ClickActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.actionText, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ClickActionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw instead of silently running
    // again.
    this.target = null;

    target.title = null;
  }
}
