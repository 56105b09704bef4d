/*
 * Binds a WebsiteDetailsView to its inflated layout. It assigns six view fields on the target and
 * wires four clicks to the matching handlers; two of the clickable views, moreDetails and
 * editWebsite, are also target fields. The views with listeners are kept here so unbind can detach
 * them. unbind clears the target's fields, so the section's methods must not touch those views
 * afterwards. Clearing the target reference makes a second unbind throw.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class WebsiteDetailsView_ViewBinding implements Unbinder {
    private WebsiteDetailsView target;

    private View cpDetailsTarget;

    private View editTarget;

    private View viewTarget;

    private View shareTarget;

    public WebsiteDetailsView_ViewBinding(final WebsiteDetailsView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing, so the layout must contain every id
        // looked up here.
        view = Utils.findRequiredView(source, R.id.scoreContainerView, "field 'dsiScoreContainer'");
        target.dsiScoreContainer = view;
        // findRequiredViewAsType also checks that the view is an ImageView, and fails with the
        // field description if it is not.
        target.favIconView = Utils.findRequiredViewAsType(source, R.id.favIcon, "field 'favIconView'", ImageView.class);
        target.mobileScreenshotView = Utils.findRequiredViewAsType(source, R.id.mobileScreenshot, "field 'mobileScreenshotView'", ImageView.class);
        target.desktopScreenshotView = Utils.findRequiredViewAsType(source, R.id.desktopScreenshot, "field 'desktopScreenshotView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.moreDetails, "field 'cpDetailsPage' and method 'openCPDetailsPage'");
        target.cpDetailsPage = view;
        cpDetailsTarget = view;
        // The debouncing listener drops a click that follows another in quick succession, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCPDetailsPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.editWebsite, "field 'websiteEditBtn' and method 'editWebsite'");
        target.websiteEditBtn = view;
        editTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editWebsite();
            }
        });
        // viewWebsite and shareWebsite have no target field; only this binding holds their views.
        view = Utils.findRequiredView(source, R.id.viewWebsite, "method 'viewWebsite'");
        viewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewWebsite();
            }
        });
        view = Utils.findRequiredView(source, R.id.shareWebsite, "method 'shareWebsite'");
        shareTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWebsite();
            }
        });
    }

    @Override
    public void unbind() {
        WebsiteDetailsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // updateDetails must not run after this point, because it uses these fields without null
        // checks.
        target.dsiScoreContainer = null;
        target.favIconView = null;
        target.mobileScreenshotView = null;
        target.desktopScreenshotView = null;
        target.cpDetailsPage = null;
        target.websiteEditBtn = null;

        // Detaching the listeners drops the views' references to the target through their click
        // handlers.
        cpDetailsTarget.setOnClickListener(null);
        cpDetailsTarget = null;
        editTarget.setOnClickListener(null);
        editTarget = null;
        viewTarget.setOnClickListener(null);
        viewTarget = null;
        shareTarget.setOnClickListener(null);
        shareTarget = null;
    }
}
