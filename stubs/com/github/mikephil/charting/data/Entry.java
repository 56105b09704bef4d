/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): one point of a line.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
