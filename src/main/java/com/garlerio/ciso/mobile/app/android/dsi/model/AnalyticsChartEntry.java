/*
 * Jackson-bound single chart point with a label, a value and two numeric ids; unknown keys are
 * ignored.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class AnalyticsChartEntry {
    private long recordId;
    private String label;
    /**
     * Boxed, so an entry without a value stays null and callers must check it before unboxing.
     */
    private Double value;
    /**
     * Primitive long, so it reads 0 when the key is absent, as recordId does.
     */
    private long analyticsId;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public long getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(long analyticsId) {
        this.analyticsId = analyticsId;
    }
}
