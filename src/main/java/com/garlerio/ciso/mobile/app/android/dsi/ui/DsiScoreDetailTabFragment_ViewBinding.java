/*
 * Binds the category tab fragment's progress indicator, web view, title and score views from its
 * layout. On unbind it nulls them, so the fragment holds no views afterwards.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

import im.delight.android.webview.AdvancedWebView;

public class DsiScoreDetailTabFragment_ViewBinding implements Unbinder {
    private DsiScoreDetailTabFragment fragment;

    /**
     * Each lookup fails at bind time if the id is missing, and the typed lookups also fail if the
     * view has another type.
     */
    public DsiScoreDetailTabFragment_ViewBinding(DsiScoreDetailTabFragment fragment, View source) {
        this.fragment = fragment;
        fragment.progressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'progressBar'");
        fragment.advancedWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'advancedWebView'", AdvancedWebView.class);
        fragment.categoryView = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryView'", TextView.class);
        fragment.scoreView = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreView'", DsiProgressBar.class);
    }

    @Override
    public void unbind() {
        DsiScoreDetailTabFragment fragment = this.fragment;
        // A cleared target means unbind already ran, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.progressBar = null;
        fragment.advancedWebView = null;
        fragment.categoryView = null;
        fragment.scoreView = null;
    }
}
