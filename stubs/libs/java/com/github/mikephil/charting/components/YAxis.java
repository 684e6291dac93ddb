// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): a y axis with its
// range and label format.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mSide;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private ValueFormatter mValueFormatter;
    private boolean mStartAtZero = true;
    private Float mCustomMax;
    private Float mCustomMin;

    public YAxis(AxisDependency side) {
        mSide = side;
    }

    public AxisDependency getAxisDependency() {
        return mSide;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : new DecimalFormat("#,##0.##").format(value);
    }

    /** When on, the range always includes 0. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = max;
    }

    public void setAxisMinValue(float min) {
        mCustomMin = min;
    }

    /** {min, max} of the axis for data running from dataMin to dataMax. */
    public float[] computeRange(float dataMin, float dataMax) {
        float min = mCustomMin != null ? mCustomMin : dataMin;
        float max = mCustomMax != null ? mCustomMax : dataMax;
        if (mStartAtZero) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (max <= min) {
            // a flat range still needs some height to place the data on
            float pad = min == 0f ? 1f : Math.abs(min) * 0.1f;
            min -= pad;
            max += pad;
        }
        return new float[]{min, max};
    }
}
