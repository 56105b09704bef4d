package com.garlerio.ciso.mobile.app.android.products.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

/**
 * Binds the list and the new-contract container to the fragment. Clicks on newContractBtn go to
 * newContract().
 */
public class ContractSelectionFragment_ViewBinding implements Unbinder {
  private ContractSelectionFragment target;

  private View newContractBtnView;

  public ContractSelectionFragment_ViewBinding(final ContractSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.searchList = b_2.a(source, R.id.listView, "field 'searchList'", RecyclerViewEmptySupport.class);
    target.newContract = b_2.a(source, R.id.newContract, "field 'newContract'");
    // The button has no field on the fragment, so this binding keeps its reference for unbind.
    view = b_2.a(source, R.id.newContractBtn, "method 'newContract'");
    newContractBtnView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.newContract();
      }
    });
  }

  @Override
  public void unbind() {
    ContractSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;
    target.newContract = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    newContractBtnView.setOnClickListener(null);
    newContractBtnView = null;
  }
}
