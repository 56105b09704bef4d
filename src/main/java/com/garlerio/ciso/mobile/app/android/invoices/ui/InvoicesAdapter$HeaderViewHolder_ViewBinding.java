/*
 * Looks up the header's year TextView in the row view on construction, and unbind clears it again;
 * because target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class InvoicesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InvoicesAdapter.HeaderViewHolder target;

  public InvoicesAdapter$HeaderViewHolder_ViewBinding(InvoicesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the layout has no year view or that view is not a TextView.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
  }
}
