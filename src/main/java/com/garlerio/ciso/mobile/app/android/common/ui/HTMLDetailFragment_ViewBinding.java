/*
 * Attaches the HTML fragment's AdvancedWebView and ProgressBar by finding the webView and
 * progressBar ids under source as required views of those types. unbind nulls both fields once.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

import im.delight.android.webview.AdvancedWebView;

public class HTMLDetailFragment_ViewBinding implements Unbinder {
  private HTMLDetailFragment target;

  public HTMLDetailFragment_ViewBinding(HTMLDetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HTMLDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
