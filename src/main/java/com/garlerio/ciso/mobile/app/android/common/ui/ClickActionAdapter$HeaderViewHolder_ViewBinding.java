/*
 * Connects a header holder to its layout. The constructor finds the view with id year under source
 * as a required TextView and stores it in category, and unbind clears that field again.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ClickActionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClickActionAdapter.HeaderViewHolder target;

  public ClickActionAdapter$HeaderViewHolder_ViewBinding(ClickActionAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.year, "field 'category'", TextView.class);
  }

  @Override
  public void unbind() {
    ClickActionAdapter.HeaderViewHolder target = this.target;
    // A second unbind call lands here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
  }
}
