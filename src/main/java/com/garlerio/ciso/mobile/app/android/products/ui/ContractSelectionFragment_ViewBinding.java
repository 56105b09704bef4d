/*
 * Binds the fragment's list and new-contract views by id, routes clicks on the new-contract button
 * to the fragment's newContract method, and undoes all of it on unbind.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

public class ContractSelectionFragment_ViewBinding implements Unbinder {
  private ContractSelectionFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View newContractBtnView;

  public ContractSelectionFragment_ViewBinding(final ContractSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.searchList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'searchList'", RecyclerViewEmptySupport.class);
    target.newContract = Utils.findRequiredView(source, R.id.newContract, "field 'newContract'");
    view = Utils.findRequiredView(source, R.id.newContractBtn, "method 'newContract'");
    newContractBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap calls newContract once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.newContract();
      }
    });
  }

  @Override
  public void unbind() {
    ContractSelectionFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;
    target.newContract = null;

    newContractBtnView.setOnClickListener(null);
    newContractBtnView = null;
  }
}
