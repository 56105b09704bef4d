/*
 * Binds InvoicesFragment's refresh layout, list and empty-state view by id on construction, and
 * nulls all three in unbind, which throws IllegalStateException if called a second time.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

public class InvoicesFragment_ViewBinding implements Unbinder {
  private InvoicesFragment target;

  public InvoicesFragment_ViewBinding(InvoicesFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.invoicesList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'invoicesList'", RecyclerViewEmptySupport.class);
    // noDataView is fetched as a plain View because it is only passed to setEmptyView; the other
    // two are checked against their classes, and a missing view fails the lookup.
    target.noDataView = Utils.findRequiredView(source, R.id.emptyElement, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    InvoicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.invoicesList = null;
    target.noDataView = null;
  }
}
