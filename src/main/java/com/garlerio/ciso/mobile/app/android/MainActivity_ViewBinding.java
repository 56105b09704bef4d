/*
 * Binds MainActivity's layout views to its fields and releases them again: the constructors look
 * up each view by id, and unbind sets the same fields to null so the activity no longer holds the
 * views.
 */
package com.garlerio.ciso.mobile.app.android;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found or, for typed lookups, if the view has a different
    // type; the quoted field name appears in that error.
    target.frame = Utils.findRequiredView(source, R.id.frame, "field 'frame'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'navigationView'", NavigationView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", CoordinatorLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.mainContent = null;
    target.tabs = null;
  }
}
