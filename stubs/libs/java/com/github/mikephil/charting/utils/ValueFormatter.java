// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): turns a chart value
// into the text written on the chart.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
