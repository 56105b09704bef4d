/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): the lines a chart shows.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;
    private boolean highlightEnabled = true;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setHighlightEnabled(boolean enabled) {
        // Only stored here; the library sets the flag on each of its data sets.
        highlightEnabled = enabled;
    }
}
