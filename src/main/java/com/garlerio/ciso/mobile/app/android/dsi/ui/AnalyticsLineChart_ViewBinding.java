/*
 * ButterKnife binder for AnalyticsLineChart. The constructor looks up the five views in the given
 * root by id and assigns them straight into the chart's package-private fields, and unbind nulls
 * them again. Those null fields are what make AnalyticsLineChart's methods return early after
 * unbindViews.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.garlerio.ciso.mobile.app.android.R;

public class AnalyticsLineChart_ViewBinding implements Unbinder {
    private AnalyticsLineChart target;

    public AnalyticsLineChart_ViewBinding(AnalyticsLineChart target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.domainView = Utils.findRequiredViewAsType(source, R.id.analyticsDomain, "field 'domainView'", TextView.class);
        target.countView = Utils.findRequiredViewAsType(source, R.id.analyticsCount, "field 'countView'", TextView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.analyticsChart, "field 'chartView'", LineChart.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.analyticsError, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind hits the check and
        // throws.
        AnalyticsLineChart target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.domainView = null;
        target.countView = null;
        target.chartView = null;
        target.errorView = null;
    }
}
