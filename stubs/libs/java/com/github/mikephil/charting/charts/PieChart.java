// Stand-in for the MPAndroidChart 2.0.x API this app calls, with the members of the app's private
// fork (not the library): a pie / doughnut View that draws its slices in their colours around a
// hole with a centre text, writes slice labels and values with the formatter given, turns when
// dragged, and selects slices. The "selection angle" (setRotateOnSelect / setZeroAngle) is where a
// selected slice is turned to and where, while the chart turns, the RealTimePieChartListener is
// told which slice passes.
package com.github.mikephil.charting.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    /** Told of the slice at the selection angle while the chart turns, and where a turn ended. */
    public interface RealTimePieChartListener {
        void realTimeSliceIndex(int index);

        void realTimeRotationEndAtIndex(int index);
    }

    private final boolean mMultipleSelection;
    private final boolean mClearOnTouchOutside;
    private RealTimePieChartListener mRealTimeListener;
    private boolean mRealTime, mAutoRotate, mAutoToggle;
    private boolean mDrawSliceText = true, mSwitchLabelAndValue, mValueInBold, mDrawLabelsOutside;
    private boolean mDrawHole = true, mHoleTransparent, mDrawCenterText = true;
    private int mTransparentCircleColor = Color.WHITE;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mCenterTextSize = 12f;
    private String mCenterText;
    private boolean mRotationEnabled = true, mShouldRotateOnSelect;
    private float mRotation = 270f, mSelectAngle = 270f;
    private float mFriction = 0.9f;

    private float mCenterX, mCenterY, mRadius;
    private float mLastTouchAngle, mVelocity, mDownX, mDownY;
    private long mLastTouchTime, mLastFrame;
    private boolean mDragging;
    private int mLastReportedIndex = -1;
    private ValueAnimator mAnimator;

    private final Runnable mFling = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float dt = (now - mLastFrame) / 1000f;
            mLastFrame = now;
            mVelocity *= mFriction;
            turnTo(mRotation + mVelocity * dt, true);
            if (Math.abs(mVelocity) >= 5f) postOnAnimation(this);
            else endTurn();
        }
    };

    public PieChart(Context context, boolean enableMultipleSelection, boolean shouldClearOnTouchOutside) {
        super(context);
        mMultipleSelection = enableMultipleSelection;
        mClearOnTouchOutside = shouldClearOnTouchOutside;
    }

    public void setRealTime(boolean realTime) { mRealTime = realTime; }

    /** When a drag ends, the slice at the selection angle is turned to sit centred on it. */
    public void setAutoRotate(boolean autoRotate) { mAutoRotate = autoRotate; }

    /** The slice at the selection angle is highlighted while turning and reported when the turn ends. */
    public void setAutoToggle(boolean autoToggle) { mAutoToggle = autoToggle; }

    public void setRealTimePieChartListener(RealTimePieChartListener listener) { mRealTimeListener = listener; }

    public void setDrawSliceText(boolean enabled) { mDrawSliceText = enabled; invalidate(); }

    /** true writes the slice label above its value instead of below. */
    public void shouldSwitchLabelAndValue(boolean switched) { mSwitchLabelAndValue = switched; invalidate(); }

    public void setPaintValueInBold(boolean bold) { mValueInBold = bold; invalidate(); }

    /** Fraction (0..0.999) of the turning speed kept from one frame to the next after a flick. */
    public void setDragDecelerationFrictionCoef(float coef) { mFriction = Math.max(0f, Math.min(0.999f, coef)); }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; invalidate(); }

    public void setHoleColorTransparent(boolean transparent) { mHoleTransparent = transparent; invalidate(); }

    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; invalidate(); }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) { mHoleRadius = percent; invalidate(); }

    /** Radius, in percent of the pie radius, of the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; invalidate(); }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; invalidate(); }

    public void setCenterText(String text) { mCenterText = text; invalidate(); }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) { mCenterTextSize = size; invalidate(); }

    public void setDrawLabelsOutside(boolean outside) { mDrawLabelsOutside = outside; invalidate(); }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    /** A tapped slice is turned to this angle (degrees, clockwise from 3 o'clock). */
    public void setRotateOnSelect(float angle) {
        mShouldRotateOnSelect = true;
        mSelectAngle = angle;
    }

    public void setShouldRotateOnSelect(boolean rotate) { mShouldRotateOnSelect = rotate; }

    /** The first slice starts at this angle, which is also the selection angle. */
    public void setZeroAngle(float angle) {
        mSelectAngle = angle;
        turnTo(angle, false);
    }

    /** Turns the chart so the slice h names sits centred on the selection angle. */
    public void rotateOnSelect(Highlight h, boolean animated) {
        int index = mData == null ? -1 : mData.getDataSet().getEntries().indexOf(mData.getDataSet().getEntryForXIndex(h.getXIndex()));
        if (index < 0) return;
        float[] start = sliceStart(index);
        float target = mSelectAngle - (start[0] + start[1] / 2f);
        float delta = normalize(target - mRotation);
        if (delta > 180f) delta -= 360f;
        stopMotion();
        if (!animated) {
            turnTo(mRotation + delta, false);
            if (mRealTimeListener != null) mRealTimeListener.realTimeRotationEndAtIndex(index);
            return;
        }
        final int endIndex = index;
        mAnimator = ValueAnimator.ofFloat(mRotation, mRotation + delta);
        mAnimator.setDuration(400);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                turnTo((Float) a.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (mRealTimeListener != null) mRealTimeListener.realTimeRotationEndAtIndex(endIndex);
            }
        });
        mAnimator.start();
    }

    /**
     * Highlights the slice, or takes its highlight away when it has one. Without multiple
     * selection it replaces any other highlight. callListener reports the outcome.
     */
    public void toggleHighlight(Highlight h, boolean callListener) {
        Highlight selected = h;
        if (mHighlighted.contains(h)) {
            mHighlighted.remove(h);
            selected = null;
        } else {
            if (!mMultipleSelection) mHighlighted.clear();
            mHighlighted.add(h);
        }
        invalidate();
        if (callListener) notifySelection(selected != null || mHighlighted.isEmpty() ? selected : mHighlighted.get(mHighlighted.size() - 1));
    }

    /** Highlight of the slice at this position. */
    private Highlight sliceAt(int position) {
        return new Highlight(mData.getDataSet().getEntries().get(position).getXIndex(), 0);
    }

    private int sliceCount() {
        PieDataSet set = mData.getDataSet();
        return set == null ? 0 : set.getEntryCount();
    }

    /** {start offset from the rotation, sweep} of a slice, in degrees. */
    private float[] sliceStart(int index) {
        List<Entry> entries = mData.getDataSet().getEntries();
        float sum = mData.getDataSet().getAbsoluteSum();
        float offset = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum == 0f ? 360f / entries.size() : Math.abs(entries.get(i).getVal()) / sum * 360f;
            if (i == index) return new float[]{offset, sweep};
            offset += sweep;
        }
        return new float[]{0f, 0f};
    }

    /** Index of the slice at this view angle, or -1 without slices. */
    private int indexAtAngle(float angle) {
        int count = mData == null ? 0 : sliceCount();
        float a = normalize(angle - mRotation);
        for (int i = 0; i < count; i++) {
            float[] s = sliceStart(i);
            if (a >= s[0] && a < s[0] + s[1]) return i;
        }
        return count - 1;
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    private float touchAngle(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)));
    }

    /** Sets the rotation; byUser tells the real-time listener and moves the auto-toggle highlight. */
    private void turnTo(float rotation, boolean byUser) {
        mRotation = normalize(rotation);
        invalidate();
        if (!byUser || mData == null || sliceCount() == 0) return;
        int index = indexAtAngle(mSelectAngle);
        if (index != mLastReportedIndex) {
            mLastReportedIndex = index;
            if (mRealTime && mRealTimeListener != null) mRealTimeListener.realTimeSliceIndex(index);
            if (mAutoToggle) highlightValue(sliceAt(index), false);
        }
    }

    /** A drag or flick has stopped. */
    private void endTurn() {
        mLastReportedIndex = -1;
        if (mData == null || sliceCount() == 0) return;
        int index = indexAtAngle(mSelectAngle);
        if (mAutoToggle) highlightValue(sliceAt(index), true);
        if (mAutoRotate) rotateOnSelect(sliceAt(index), true);
        else if (mRealTimeListener != null) mRealTimeListener.realTimeRotationEndAtIndex(index);
    }

    private void stopMotion() {
        removeCallbacks(mFling);
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        long now = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMotion();
                mDownX = x;
                mDownY = y;
                mDragging = false;
                mVelocity = 0f;
                mLastTouchAngle = touchAngle(x, y);
                mLastTouchTime = now;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mDragging && mRotationEnabled && Math.hypot(x - mDownX, y - mDownY) > slop) mDragging = true;
                if (mDragging) {
                    float angle = touchAngle(x, y);
                    float delta = angle - mLastTouchAngle;
                    if (delta > 180f) delta -= 360f;
                    if (delta < -180f) delta += 360f;
                    if (now > mLastTouchTime) mVelocity = delta * 1000f / (now - mLastTouchTime);
                    mLastTouchAngle = angle;
                    mLastTouchTime = now;
                    turnTo(mRotation + delta, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (mFriction > 0f && Math.abs(mVelocity) > 30f && now - mLastTouchTime < 100) {
                        mLastFrame = AnimationUtils.currentAnimationTimeMillis();
                        postOnAnimation(mFling);
                    } else {
                        endTurn();
                    }
                } else {
                    onTap(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(float x, float y) {
        float distance = (float) Math.hypot(x - mCenterX, y - mCenterY);
        float inner = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        PieDataSet set = mData.getDataSet();
        float outer = mRadius + (set == null ? 0f : dp(set.getSelectionShift()));
        // Without shouldClearOnTouchOutside, a tap outside the pie keeps the selection, while
        // MPAndroidChart clears it on any tap beyond the radius.
        if (set == null || sliceCount() == 0 || distance < inner || distance > outer) {
            if (mClearOnTouchOutside && !mHighlighted.isEmpty()) highlightValue(null, true);
            return;
        }
        Highlight h = sliceAt(indexAtAngle(touchAngle(x, y)));
        if (mShouldRotateOnSelect) rotateOnSelect(h, true);
        toggleHighlight(h, true);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getEntries();
        List<String> labels = mData.getXVals();
        float shift = dp(set.getSelectionShift());
        float textSize = dp(mData.getValueTextSize());
        mTextPaint.setTextSize(textSize);
        float marginX = shift, marginY = shift;
        if (mDrawLabelsOutside && (mDrawSliceText || set.isDrawValuesEnabled())) {
            float widest = 0f;
            for (int i = 0; i < entries.size(); i++) widest = Math.max(widest, mTextPaint.measureText(label(i, labels)));
            marginX += widest + dp(8f);
            marginY += textSize * 2.4f + dp(8f);
        }
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        mRadius = Math.min(area.width() / 2f - marginX, area.height() / 2f - marginY);
        if (mRadius < Math.min(area.width(), area.height()) / 4f) mRadius = Math.min(area.width(), area.height()) / 4f;
        float inner = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        // The slice space is taken as dp of arc length at the outer edge and turned into degrees;
        // for example, 2dp on a 100dp radius leaves about 1.15 degrees. MPAndroidChart 2.x takes
        // this value directly in degrees.
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius);

        for (int i = 0; i < entries.size(); i++) {
            float[] s = sliceStart(i);
            if (s[1] <= 0f) continue;
            float mid = (float) Math.toRadians(mRotation + s[0] + s[1] / 2f);
            float off = isHighlighted(entries.get(i).getXIndex(), 0) ? shift : 0f;
            float cx = mCenterX + (float) Math.cos(mid) * off, cy = mCenterY + (float) Math.sin(mid) * off;
            float sweep = s[1] > gap && entries.size() > 1 ? s[1] - gap : s[1];
            float start = mRotation + s[0] + (s[1] - sweep) / 2f;
            mPaint.setColor(set.getColor(i));
            if (mDrawHole) {
                float r = (mRadius + inner) / 2f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                mPaint.setStrokeWidth(mRadius - inner);
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep, false, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), start, sweep, true, mPaint);
            }
        }
        if (mDrawHole) drawHole(canvas, inner);
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) drawCenterText(canvas);
        for (int i = 0; i < entries.size(); i++) drawSliceTexts(canvas, set, i, labels, inner);
    }

    private void drawHole(Canvas canvas, float inner) {
        float ring = mRadius * mTransparentCircleRadius / 100f;
        if (ring > inner && Color.alpha(mTransparentCircleColor) > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring - inner);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(Math.min(100, Color.alpha(mTransparentCircleColor)));
            canvas.drawCircle(mCenterX, mCenterY, (ring + inner) / 2f, mPaint);
        }
        if (!mHoleTransparent) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCenterX, mCenterY, inner, mPaint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        mTextPaint.setTextSize(dp(mCenterTextSize));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        String[] lines = mCenterText.split("\n");
        float spacing = mTextPaint.getFontSpacing();
        float y = mCenterY - spacing * (lines.length - 1) / 2f + mTextPaint.getTextSize() / 3f;
        for (String line : lines) {
            canvas.drawText(line, mCenterX, y, mTextPaint);
            y += spacing;
        }
    }

    private String label(int i, List<String> labels) {
        int x = mData.getDataSet().getEntries().get(i).getXIndex();
        return x >= 0 && x < labels.size() && labels.get(x) != null ? labels.get(x) : "";
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, int i, List<String> labels, float inner) {
        String label = mDrawSliceText ? label(i, labels) : "";
        String value = set.isDrawValuesEnabled() ? mData.formatValue(set.getEntries().get(i).getVal()) : "";
        if (label.length() == 0 && value.length() == 0) return;
        float[] s = sliceStart(i);
        double mid = Math.toRadians(mRotation + s[0] + s[1] / 2f);
        float r = mDrawLabelsOutside ? mRadius + dp(set.getSelectionShift()) + dp(6f) : (mRadius + inner) / 2f;
        float x = mCenterX + (float) Math.cos(mid) * r, y = mCenterY + (float) Math.sin(mid) * r;
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(!mDrawLabelsOutside ? Paint.Align.CENTER : Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // value above label, or label above value when switched
        String[] lines = mSwitchLabelAndValue ? new String[]{label, value} : new String[]{value, label};
        boolean both = label.length() > 0 && value.length() > 0;
        float spacing = mTextPaint.getFontSpacing();
        float baseline = y + mTextPaint.getTextSize() / 3f - (both ? spacing / 2f : 0f);
        for (int k = 0; k < 2; k++) {
            if (lines[k].length() == 0) continue;
            boolean isValue = (k == 0) != mSwitchLabelAndValue;
            mTextPaint.setTypeface(mValueInBold && isValue ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(lines[k], x, baseline, mTextPaint);
            baseline += spacing;
        }
        mTextPaint.setTypeface(Typeface.DEFAULT);
    }
}
