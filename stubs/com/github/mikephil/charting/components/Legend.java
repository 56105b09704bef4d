/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): the chart's legend, which only
 * keeps whether it is shown.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
