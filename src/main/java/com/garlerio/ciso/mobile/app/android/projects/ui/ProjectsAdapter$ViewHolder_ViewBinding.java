/*
 * Binds the row holder's title field to the view with id domainTitle, and clears it in unbind().
 * Because target is nulled on the first unbind(), a second call throws IllegalStateException.
 */
package com.garlerio.ciso.mobile.app.android.projects.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ProjectsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectsAdapter.ViewHolder target;

  public ProjectsAdapter$ViewHolder_ViewBinding(ProjectsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails while binding if the row layout has no domainTitle view.
    target.title = Utils.findRequiredViewAsType(source, R.id.domainTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
