/*
 * Fills the title, description and switch fields of a TopicsAdapter.ViewHolder from one row view
 * and clears them in unbind. Each id is required, so a layout without it makes the constructor
 * throw. Calling unbind a second time throws as well.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class TopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicsAdapter.ViewHolder target;

  public TopicsAdapter$ViewHolder_ViewBinding(final TopicsAdapter.ViewHolder target,
      final View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.topicDescription, "field 'descriptionView'", TextView.class);
    target.topicSwitchView = Utils.findRequiredViewAsType(source, R.id.topicSwitch, "field 'topicSwitchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    final TopicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
    target.topicSwitchView = null;
  }
}
