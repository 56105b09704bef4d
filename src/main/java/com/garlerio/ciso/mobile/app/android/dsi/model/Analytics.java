/*
 * Jackson-bound value object for an analytics summary of one domain, with an optional nested
 * chart. Unknown JSON keys are skipped, so extra server fields do not break parsing. The boxed
 * Boolean and Double fields stay null when their key is absent, while recordId falls back to 0, so
 * callers must null-check hasWebanalytics and sum before unboxing.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Analytics {
    private long recordId;
    /**
     * Boxed, so a missing key stays distinguishable from false.
     */
    private Boolean hasWebanalytics;
    private String domain;
    private String period;
    private String metric;
    private Double sum;
    /**
     * Null when the response carries no chart object.
     */
    private AnalyticsChart chart;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public Boolean getHasWebanalytics() {
        return hasWebanalytics;
    }

    public void setHasWebanalytics(Boolean hasWebanalytics) {
        this.hasWebanalytics = hasWebanalytics;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public Double getSum() {
        return sum;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    public AnalyticsChart getChart() {
        return chart;
    }

    public void setChart(AnalyticsChart chart) {
        this.chart = chart;
    }
}
