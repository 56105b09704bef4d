/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): the type of a line's data.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
