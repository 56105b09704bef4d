/*
 * Connects DashboardFragment's view fields to views found by id in the inflated layout, and wires
 * three click targets, the search button, the contact tile and the quick links, to the fragment's
 * methods. Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * three clickable views are also kept in this class so that unbind can detach their listeners.
 * unbind sets every field it assigned back to null, and a second call throws.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.ExpandableHeightGridView;
import com.garlerio.ciso.mobile.app.android.common.components.OnlyVerticalSwipeRefreshLayout;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners; the quick links
   * view has no fragment field, so this is its only reference.
   */
  private View searchButton;
  private View contactButton;
  private View expressLinksView;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", OnlyVerticalSwipeRefreshLayout.class);
    target.productsLayout = Utils.findRequiredViewAsType(source, R.id.products, "field 'productsLayout'", ExpandableHeightGridView.class);
    target.domainSearch = Utils.findRequiredViewAsType(source, R.id.newDomain, "field 'domainSearch'", EditText.class);
    View view;
    // A single lookup serves both the field and the click method, and the description names both
    // in the error raised for a missing id.
    view = Utils.findRequiredView(source, R.id.searchDomainBtn, "field 'domainSearchBtn' and method 'searchDomains'");
    target.domainSearchBtn = view;
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchDomains();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'openContactPage'");
    target.contact = view;
    contactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openContactPage();
      }
    });
    target.dsiArea = Utils.findRequiredView(source, R.id.dsi_projects, "field 'dsiArea'");
    target.alertBox = Utils.findRequiredView(source, R.id.alertBox, "field 'alertBox'");
    target.firstRow = Utils.findRequiredView(source, R.id.firstRow, "field 'firstRow'");
    // Looked up only to attach its click handler, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.expressLinks, "method 'scrollToQuicklinks'");
    expressLinksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scrollToQuicklinks();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.productsLayout = null;
    target.domainSearch = null;
    target.domainSearchBtn = null;
    target.scrollView = null;
    target.contact = null;
    target.dsiArea = null;
    target.alertBox = null;
    target.firstRow = null;

    // Removing the listeners means these views no longer hold listeners that reference the
    // fragment.
    searchButton.setOnClickListener(null);
    searchButton = null;
    contactButton.setOnClickListener(null);
    contactButton = null;
    expressLinksView.setOnClickListener(null);
    expressLinksView = null;
  }
}
