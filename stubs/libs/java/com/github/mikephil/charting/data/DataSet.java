// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): a labelled list of
// entries with the colours they are drawn in.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    /** Used when the app gives no colours. */
    private static final int[] DEFAULT_COLORS = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80), Color.rgb(140, 234, 255)};

    private final List<T> mEntries;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    protected DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<T>();
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    /** The entry with this x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : mEntries) {
            if (e.getXIndex() == xIndex) return e;
        }
        return null;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    /** The colour of the entry at this position; the colours repeat when there are fewer. */
    public int getColor(int index) {
        if (mColors.isEmpty()) return DEFAULT_COLORS[index % DEFAULT_COLORS.length];
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getVal());
        return max;
    }

    /** Sum of the absolute values (a pie slice's share of the circle). */
    public float getAbsoluteSum() {
        float sum = 0f;
        for (T e : mEntries) sum += Math.abs(e.getVal());
        return sum;
    }
}
