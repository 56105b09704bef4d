/*
 * Binds the project pager fragment's views from an inflated layout and wires its open-project
 * click, then undoes all of it on unbind. The constructor looks up each view by id and writes it
 * straight into the fragment's package-visible fields, so those fields hold views only between
 * construction and unbind. The binding keeps the fragment and the clickable view so that unbind
 * can clear both.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DsiProjectViewPagerFragment_ViewBinding implements Unbinder {
    private DsiProjectViewPagerFragment fragment;
    private View openProjectView;

    /**
     * Each findRequired call fails at bind time if the layout lacks that id, and the typed
     * variants also fail if the view has another type.
     */
    public DsiProjectViewPagerFragment_ViewBinding(final DsiProjectViewPagerFragment fragment, View source) {
        this.fragment = fragment;
        fragment.dsiScoreContainer = Utils.findRequiredView(source, R.id.scoreContainerView, "field 'dsiScoreContainer'");
        fragment.lastChangeView = Utils.findRequiredViewAsType(source, R.id.lastChange, "field 'lastChangeView'", TextView.class);
        fragment.domainView = Utils.findRequiredViewAsType(source, R.id.domain, "field 'domainView'", TextView.class);
        fragment.favIconView = Utils.findRequiredViewAsType(source, R.id.favIcon, "field 'favIconView'", ImageView.class);
        fragment.scoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'scoreView'", DsiScoreView.class);
        fragment.mobileScreenshotView = Utils.findRequiredViewAsType(source, R.id.mobileScreenshot, "field 'mobileScreenshotView'", ImageView.class);
        fragment.desktopScreenshotView = Utils.findRequiredViewAsType(source, R.id.desktopScreenshot, "field 'desktopScreenshotView'", ImageView.class);
        openProjectView = Utils.findRequiredView(source, R.id.openProject, "method 'openProject'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so quick double taps do not call openProject twice.
        openProjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.openProject();
            }
        });
    }

    @Override
    public void unbind() {
        DsiProjectViewPagerFragment fragment = this.fragment;
        // A null fragment means unbind already ran, so a second call is rejected instead of
        // silently clearing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.dsiScoreContainer = null;
        fragment.lastChangeView = null;
        fragment.domainView = null;
        fragment.favIconView = null;
        fragment.scoreView = null;
        fragment.mobileScreenshotView = null;
        fragment.desktopScreenshotView = null;
        // The anonymous listener captures the fragment, so it is detached before the view
        // reference is dropped.
        openProjectView.setOnClickListener(null);
        openProjectView = null;
    }
}
