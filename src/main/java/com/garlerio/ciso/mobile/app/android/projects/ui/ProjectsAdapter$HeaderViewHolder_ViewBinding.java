/*
 * Binds the header holder's title field to the view with id year in a header row, and clears it in
 * unbind(). Because target is nulled on the first unbind(), a second call throws
 * IllegalStateException.
 */
package com.garlerio.ciso.mobile.app.android.projects.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProjectsAdapter.HeaderViewHolder target;

  public ProjectsAdapter$HeaderViewHolder_ViewBinding(ProjectsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails while binding if the header layout has no view with id year.
    target.title = Utils.findRequiredViewAsType(source, R.id.year, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
