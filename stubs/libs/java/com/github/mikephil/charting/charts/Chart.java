// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): a View holding the
// chart data, which draws it plainly, writes the description and legend, and tells the
// OnChartValueSelectedListener which value the user selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    /**
     * Starts null, so this stub writes no description until one is set, while MPAndroidChart 2.x
     * starts with the text "Description" in that corner.
     */
    protected String mDescription;
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected final List<Highlight> mHighlighted = new ArrayList<>();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    public Chart(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
    }

    protected float dp(float value) {
        return value * mDensity;
    }

    public void setData(T data) {
        mData = data;
        mHighlighted.clear();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Text written in the bottom right corner; null or empty writes none. */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Off draws the chart in software (e.g. for paths the hardware renderer can't draw well). */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isHighlighted(int xIndex, int dataSetIndex) {
        return mHighlighted.contains(new Highlight(xIndex, dataSetIndex));
    }

    /** Highlights h alone (null clears) and, if asked, tells the listener. */
    protected void highlightValue(Highlight h, boolean callListener) {
        mHighlighted.clear();
        if (h != null) mHighlighted.add(h);
        invalidate();
        if (callListener) notifySelection(h);
    }

    protected void notifySelection(Highlight h) {
        if (mSelectionListener == null) return;
        Entry e = null;
        if (h != null && mData != null) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set != null) e = set.getEntryForXIndex(h.getXIndex());
        }
        if (e == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float legendHeight = mLegend.isEnabled() ? dp(16f) : 0f;
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - legendHeight);
        drawChart(canvas, area);
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setColor(Color.DKGRAY);
        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, area.right - dp(2f), area.bottom - dp(2f), mTextPaint);
        }
        if (mLegend.isEnabled()) drawLegend(canvas, area.left, area.bottom + legendHeight - dp(4f));
    }

    private void drawLegend(Canvas canvas, float x, float baseline) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8f);
        // Each data set gets one legend entry, in its first colour and with its label;
        // MPAndroidChart lists a pie chart's slices instead, each in its own colour with its x
        // label.
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - box, x + box, baseline, mPaint);
            x += box + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }

    /** Draws the data inside area (view coordinates, padding and legend left out). */
    protected abstract void drawChart(Canvas canvas, RectF area);
}
