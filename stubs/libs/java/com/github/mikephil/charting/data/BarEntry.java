// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): the value of one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
