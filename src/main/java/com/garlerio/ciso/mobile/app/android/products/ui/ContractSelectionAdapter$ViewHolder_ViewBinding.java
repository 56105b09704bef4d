/*
 * Wires a contract row's three TextViews into ContractSelectionAdapter.ViewHolder by view id, and
 * clears them again on unbind.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ContractSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractSelectionAdapter.ViewHolder target;

  public ContractSelectionAdapter$ViewHolder_ViewBinding(ContractSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not a TextView; the
    // quoted name only labels that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.contractTitle, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.contractInfo, "field 'info'", TextView.class);
    target.domains = Utils.findRequiredViewAsType(source, R.id.contractDomains, "field 'domains'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractSelectionAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.domains = null;
  }
}
