/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): the chart's description text.
 */
package com.github.mikephil.charting.components;

/**
 * Empty here, while the library's Description carries a text and its styling.
 */
public class Description {
}
