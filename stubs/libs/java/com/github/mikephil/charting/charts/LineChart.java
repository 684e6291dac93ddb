// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): draws each line data
// set as a line through its values, optionally filled below, with circles and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected float xPx(int xIndex) {
        int count = mData.getXValCount();
        if (count <= 1) return mContent.centerX();
        return mContent.left + xIndex * mContent.width() / (count - 1);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = new ArrayList<>(set.getEntries());
            if (entries.isEmpty()) continue;
            // Sorting a copy draws the line in x order even when the data set stores entries
            // unsorted, while MPAndroidChart joins them in their stored order.
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return a.getXIndex() - b.getXIndex();
                }
            });
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPx(e.getXIndex()), y = yPx(e.getVal(), set.getAxisDependency());
                if (i == 0) line.moveTo(x, y);
                else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xPx(entries.get(entries.size() - 1).getXIndex()), mContent.bottom);
                fill.lineTo(xPx(entries.get(0).getXIndex()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPx(e.getXIndex()), y = yPx(e.getVal(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(x, y, dp(4f), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(2f), mPaint);
                    }
                }
                // A highlighted value gets a vertical line and a dot here, where MPAndroidChart
                // draws crossing vertical and horizontal highlight lines.
                if (isHighlighted(e.getXIndex(), s)) {
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    mPaint.setStrokeWidth(dp(1f));
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                    canvas.drawCircle(x, y, dp(3f), mPaint);
                }
                if (set.isDrawValuesEnabled()) drawValueText(canvas, mData.formatValue(e.getVal()), x, y - dp(6f));
            }
        }
    }
}
