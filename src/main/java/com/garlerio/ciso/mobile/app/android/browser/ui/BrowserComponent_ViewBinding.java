/*
 * Fills the four view fields of a BrowserComponent from the given layout and clears them again on
 * unbind.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

import im.delight.android.webview.AdvancedWebView;

public class BrowserComponent_ViewBinding implements Unbinder {
    private BrowserComponent target;

    /**
     * Each lookup is required, so the layout passed as source must contain all four ids. The
     * message string names the field that had no matching view.
     */
    public BrowserComponent_ViewBinding(BrowserComponent target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", AdvancedWebView.class);
        target.wvToolbar = Utils.findRequiredView(source, R.id.wvToolbar, "field 'wvToolbar'");
        target.navbar = Utils.findRequiredView(source, R.id.navbar, "field 'navbar'");
        target.usecasemodeProgress = Utils.findRequiredViewAsType(source, R.id.usecasemodeProgress, "field 'usecasemodeProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The first call nulls the target and every bound field. A second call finds the target
        // gone and throws instead of silently doing nothing.
        BrowserComponent target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.webView = null;
            target.wvToolbar = null;
            target.navbar = null;
            target.usecasemodeProgress = null;
        }
    }
}
