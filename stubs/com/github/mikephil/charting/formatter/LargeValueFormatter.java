/*
 * Stand-in for MPAndroidChart (a chart renderer; not served here): labels large values short,
 * with a suffix per power of a thousand (1500 becomes "1.5k").
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IAxisValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int power = 0;
        while (Math.abs(value) >= 1000 && power < SUFFIXES.length - 1) {
            value /= 1000;
            power++;
        }
        return new DecimalFormat("###.#").format(value) + SUFFIXES[power];
    }
}
