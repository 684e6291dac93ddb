// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): whether the chart
// writes the legend (one colour box and label per data set) under the data.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
