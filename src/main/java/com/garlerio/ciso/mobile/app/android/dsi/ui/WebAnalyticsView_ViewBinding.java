/*
 * Binds a WebAnalyticsView to its inflated layout. It looks up four views by id, stores the
 * analytics view in the target's analyticsView field, and makes a click on any of the four call
 * openWA. It keeps its own reference to each view so unbind can detach the listeners. It also
 * clears its target reference, so a second unbind throws.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class WebAnalyticsView_ViewBinding implements Unbinder {
    private WebAnalyticsView target;

    private View analyticsTarget;

    private View chartTarget;

    private View domainTarget;

    private View countTarget;

    public WebAnalyticsView_ViewBinding(final WebAnalyticsView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.analytics, "field 'analyticsView' and method 'openWA'");
        target.analyticsView = view;
        analyticsTarget = view;
        // ButterKnife's DebouncingOnClickListener suppresses a click that follows another in quick
        // succession, so rapid taps do not open openWA repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openWA();
            }
        });
        // These three views are held only by this binding, not by fields of the target.
        view = Utils.findRequiredView(source, R.id.analyticsChart, "method 'openWA'");
        chartTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openWA();
            }
        });
        view = Utils.findRequiredView(source, R.id.analyticsDomain, "method 'openWA'");
        domainTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openWA();
            }
        });
        view = Utils.findRequiredView(source, R.id.analyticsCount, "method 'openWA'");
        countTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openWA();
            }
        });
    }

    @Override
    public void unbind() {
        WebAnalyticsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // analyticsView is the only target field to clear. The four click listeners are detached
        // below.
        target.analyticsView = null;

        analyticsTarget.setOnClickListener(null);
        analyticsTarget = null;
        chartTarget.setOnClickListener(null);
        chartTarget = null;
        domainTarget.setOnClickListener(null);
        domainTarget = null;
        countTarget.setOnClickListener(null);
        countTarget = null;
    }
}
