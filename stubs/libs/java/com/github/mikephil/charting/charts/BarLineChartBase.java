// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): a chart with an x axis
// of labels and a left and right y axis, that maps the values into its content area, draws the
// axes, and on a tap highlights the nearest value and reports it to the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    /**
     * Y labels are always six values spaced evenly between the ends of the computed range, whereas
     * MPAndroidChart takes a settable label count and rounds the step between labels to a readable
     * value.
     */
    private static final int Y_LABELS = 6;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF mContent = new RectF();
    private boolean mDrawGridBackground = true;
    private float[] mLeftRange = {0f, 1f};
    private float[] mRightRange = {0f, 1f};
    private float mDownX, mDownY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    // The stand-in always shows the whole data range, so there is no zoomed viewport to drag or
    // pinch; these two only accept the app's choice.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Pixel x of an x index in the content area. */
    protected abstract float xPx(int xIndex);

    /** Pixel y of a value on the axis the data set depends on. */
    protected float yPx(float value, YAxis.AxisDependency axis) {
        float[] r = axis == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange;
        return mContent.bottom - (value - r[0]) / (r[1] - r[0]) * mContent.height();
    }

    protected float[] range(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        mLeftRange = mAxisLeft.computeRange(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mRightRange = mAxisRight.computeRange(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
        float textHeight = mTextPaint.getFontSpacing();
        float xLabels = mXAxis.isEnabled() ? textHeight + dp(4f) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(area.left + labelWidth(mAxisLeft, mLeftRange) + dp(4f),
                area.top + dp(10f) + (bottom ? 0f : xLabels),
                area.right - labelWidth(mAxisRight, mRightRange) - dp(4f),
                area.bottom - dp(4f) - (bottom ? xLabels : 0f));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftRange);
        drawYAxis(canvas, mAxisRight, mRightRange);
        drawXAxis(canvas, bottom);
        drawData(canvas);
    }

    private float labelWidth(YAxis axis, float[] r) {
        if (!axis.isEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) return 0f;
        mTextPaint.setTextSize(dp(10f));
        float w = 0f;
        for (int k = 0; k < Y_LABELS; k++)
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(r[0] + k * (r[1] - r[0]) / (Y_LABELS - 1))));
        return w + dp(4f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] r) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        float edge = left ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = outside ? (left ? edge - dp(4f) : edge + dp(4f)) : (left ? edge + dp(2f) : edge - dp(2f));
        for (int k = 0; k < Y_LABELS; k++) {
            float value = r[0] + k * (r[1] - r[0]) / (Y_LABELS - 1);
            float y = yPx(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            canvas.drawText(axis.getFormattedLabel(value), labelX, y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!mXAxis.isEnabled()) return;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        List<String> labels = mData.getXVals();
        int count = labels.size();
        if (count == 0) return;
        float widest = 0f;
        for (String s : labels) widest = Math.max(widest, mTextPaint.measureText(s == null ? "" : s));
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("h");
        float slot = count > 1 ? Math.abs(xPx(1) - xPx(0)) : mContent.width();
        int step = Math.max(1, (int) Math.ceil(needed / Math.max(1f, slot)));
        float baseline = bottom ? mContent.bottom + mTextPaint.getFontSpacing() : mContent.top - dp(4f);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < count; i += step) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float x = xPx(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            float w = mTextPaint.measureText(label);
            float start = x - w / 2f;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) start = Math.max(mContent.left, Math.min(start, mContent.right - w));
            canvas.drawText(label, start, baseline, mTextPaint);
        }
    }

    /** Draws the data sets in mContent with xPx / yPx. */
    protected abstract void drawData(Canvas canvas);

    protected void drawValueText(Canvas canvas, String text, float x, float y) {
        if (text == null || text.length() == 0) return;
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        // Only a tap is acted on here, meaning a down and an up that stay within the touch slop,
        // whereas MPAndroidChart's touch listener also drags, pinch-zooms and double-tap-zooms
        // when those are enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) onTap(event.getX(), event.getY());
        }
        return true;
    }

    /** Highlights the value nearest to the tap (a second tap on it clears the highlight). */
    private void onTap(float x, float y) {
        if (!mContent.contains(x, y)) return;
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getXValCount(); i++) {
            float d = Math.abs(xPx(i) - x);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        Highlight h = null;
        bestDist = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            Entry e = sets.get(s).getEntryForXIndex(best);
            if (e == null) continue;
            float d = Math.abs(yPx(e.getVal(), sets.get(s).getAxisDependency()) - y);
            if (d < bestDist) {
                bestDist = d;
                h = new Highlight(best, s);
            }
        }
        if (h != null && mHighlighted.contains(h)) h = null;
        highlightValue(h, true);
    }
}
