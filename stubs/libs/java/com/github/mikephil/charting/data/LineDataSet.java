// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): the entries of one
// line with its colour, width and fill.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float mLineWidth = 1f;
    private int mFillColor = 0xFF8CEAFF;
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setColor(int color) {
        mColors = new java.util.ArrayList<>(Collections.singletonList(color));
    }

    public void setLineWidth(float width) {
        // The width is stored exactly as given in this stub, unlike MPAndroidChart, which clamps
        // it to between 0.2 and 10 and converts it from dp to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }
}
