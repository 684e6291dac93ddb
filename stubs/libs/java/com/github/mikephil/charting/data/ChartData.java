// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): the x labels and data
// sets of a chart, with how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> mXVals;
    private final List<T> mDataSets;
    private float mValueTextSize = 10f;
    private int mValueTextColor = 0xFF000000;
    private ValueFormatter mValueFormatter;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Smallest value of the sets drawn against this axis side (0 when there is none). */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets)
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets)
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Text size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The value as written on the chart: through the formatter given, else with up to two decimals. */
    public String formatValue(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value);
        return new DecimalFormat("#,##0.##").format(value);
    }
}
