/*
 * Connects BiometricsAuthActivity to its layout. It finds the retry and logout buttons, stores the
 * retry button in the activity's tryAgain field and routes clicks to tryAgain() and logout(). Both
 * use debouncing click listeners, so rapid repeated taps do not all reach the activity. unbind()
 * undoes each of these steps and may be called once.
 */
package com.garlerio.ciso.mobile.app.android.biometrics;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class BiometricsAuthActivity_ViewBinding implements Unbinder {
  private BiometricsAuthActivity target;

  private View tryAgainView;

  private View logoutView;

  /**
   * Searches from the window's decor view, so this must run after the activity has set its content
   * view.
   */
  public BiometricsAuthActivity_ViewBinding(BiometricsAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiometricsAuthActivity_ViewBinding(final BiometricsAuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tryAgainBtn, "field 'tryAgain' and method 'tryAgain'");
    target.tryAgain = Utils.castView(view, R.id.tryAgainBtn, "field 'tryAgain'", Button.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    BiometricsAuthActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryAgain = null;

    // Removing the listeners stops the views from reaching back into the activity after unbinding.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
