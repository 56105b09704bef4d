/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): an axis. It keeps the value
 * formatter and the lowest value; the drawing settings are accepted and not used, as nothing is
 * drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private IAxisValueFormatter valueFormatter;
    private float axisMinimum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAxisMinValue(float min) {
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setTextColor(int color) {
    }
}
