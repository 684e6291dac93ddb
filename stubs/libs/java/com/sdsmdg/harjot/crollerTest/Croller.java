// Stand-in for the Croller API this app calls (not the library): a rotary dial View. Its progress
// runs from 1 to 25 along a 270 degree arc from bottom left to bottom right; it changes when the
// dial is touched or dragged and by setProgress, and each change is reported to the listener.
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Croller extends View {
    private static final int MIN = 1, MAX = 25;
    private static final float START_ANGLE = 135f, SWEEP = 270f;

    private int mProgress = MIN;
    private OnProgressChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public Croller(Context context) {
        this(context, null);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout attributes are not read in this stub, unlike Croller, which takes its
        // colours, label and range from them; here the look is fixed and the progress always runs
        // from 1 to 25.
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }


    public void setProgress(int progress) {
        int p = Math.max(MIN, Math.min(MAX, progress));
        if (p == mProgress) return;
        mProgress = p;
        invalidate();
        if (mListener != null) mListener.onProgressChanged(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * mDensity);
        int w = resolveSize(size, widthMeasureSpec), h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = 8 * mDensity;
        float r = Math.min(cx, cy) - stroke;
        if (r <= 0) return;
        RectF arc = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sweep = SWEEP * (mProgress - MIN) / (MAX - MIN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, START_ANGLE, SWEEP, false, mPaint);
        mPaint.setColor(Color.rgb(0, 133, 119));
        canvas.drawArc(arc, START_ANGLE, sweep, false, mPaint);
        double knob = Math.toRadians(START_ANGLE + sweep);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) Math.cos(knob) * r, cy + (float) Math.sin(knob) * r, stroke, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(r / 2.5f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(mProgress), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            double along = ((angle - START_ANGLE) % 360 + 360) % 360;
            // in the gap at the bottom, the nearer end of the arc
            if (along > SWEEP) along = along > SWEEP + (360 - SWEEP) / 2 ? 0 : SWEEP;
            setProgress(MIN + (int) Math.round(along / SWEEP * (MAX - MIN)));
        }
        return true;
    }
}
