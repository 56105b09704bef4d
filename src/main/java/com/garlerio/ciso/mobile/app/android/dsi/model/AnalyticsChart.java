/*
 * Jackson-bound chart payload made of a list of entries and a time flag, with unknown keys
 * ignored.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class AnalyticsChart {
    /**
     * Stays null, not empty, when the JSON has no entries key.
     */
    private List<AnalyticsChartEntry> entries;
    /**
     * Primitive, so a missing key reads as false.
     */
    private boolean time;

    public List<AnalyticsChartEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<AnalyticsChartEntry> entries) {
        this.entries = entries;
    }

    public boolean isTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
    }
}
