/*
 * Connects the fragment's view fields and click handlers to the inflated layout and later clears
 * them. The constructor looks up each required view by id and casts it where a specific type is
 * needed. It gives the add button and the empty view debouncing click listeners that both call
 * createProject, and keeps those two views so unbind can detach their listeners. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

public class DsiManageProjectsFragment_ViewBinding implements Unbinder {
  private DsiManageProjectsFragment target;

  private View addProjectView;

  private View noDataEmptyView;

  public DsiManageProjectsFragment_ViewBinding(final DsiManageProjectsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.addProjectBtn, "field 'addProjectBtn' and method 'createProject'");
    target.addProjectBtn = Utils.castView(view, R.id.addProjectBtn, "field 'addProjectBtn'", ImageView.class);
    addProjectView = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createProject();
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'searchList'", RecyclerViewEmptySupport.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.emptyElement, "field 'noDataView' and method 'createProject'");
    target.noDataView = view;
    noDataEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createProject();
      }
    });
  }

  @Override
  public void unbind() {
    DsiManageProjectsFragment target = this.target;
    // This guard makes unbind a once-only call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addProjectBtn = null;
    target.searchList = null;
    target.swipeRefreshLayout = null;
    target.noDataView = null;

    // The kept view references are needed here because the target's fields were already nulled
    // above.
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    noDataEmptyView.setOnClickListener(null);
    noDataEmptyView = null;
  }
}
