// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): draws one bar per
// entry (data sets side by side in each x slot) from the zero line, each in its colour, with the
// value written above (or below, when negative).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    @Override
    protected float xPx(int xIndex) {
        int count = Math.max(1, mData.getXValCount());
        return mContent.left + (xIndex + 0.5f) * mContent.width() / count;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        float slot = mContent.width() / Math.max(1, mData.getXValCount());
        float barWidth = slot * 0.8f / Math.max(1, sets.size());
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float[] r = range(set.getAxisDependency());
            float base = yPx(Math.max(r[0], Math.min(r[1], 0f)), set.getAxisDependency());
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = xPx(e.getXIndex()) - slot * 0.4f + s * barWidth;
                float top = yPx(e.getVal(), set.getAxisDependency());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                if (isHighlighted(e.getXIndex(), s)) mPaint.setAlpha(120);
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    float y = e.getVal() >= 0 ? top - dp(4f) : top + dp(mData.getValueTextSize()) + dp(2f);
                    drawValueText(canvas, mData.formatValue(e.getVal()), left + barWidth / 2f, y);
                }
            }
        }
    }
}
