// Stand-in for the RealtimeBlurView API this app uses (not the library): a View that shows a
// blurred copy of what lies behind it (before each frame the window content under its bounds is
// drawn small, and shown scaled back up) under a translucent white overlay.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private static final int DOWNSCALE = 8;
    private static final int OVERLAY_COLOR = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] mRootPos = new int[2], mPos = new int[2];
    private Bitmap mBitmap;
    private boolean mCapturing;
    private final ViewTreeObserver.OnPreDrawListener mCapture = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown() && getWidth() > 0 && getHeight() > 0) capture();
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mCapture);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mCapture);
        super.onDetachedFromWindow();
    }

    private void capture() {
        int w = Math.max(1, getWidth() / DOWNSCALE), h = Math.max(1, getHeight() / DOWNSCALE);
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h)
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBitmap.eraseColor(Color.TRANSPARENT);
        View root = getRootView();
        root.getLocationInWindow(mRootPos);
        getLocationInWindow(mPos);
        Canvas small = new Canvas(mBitmap);
        small.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        small.translate(mRootPos[0] - mPos[0], mRootPos[1] - mPos[1]);
        mCapturing = true;
        try {
            root.draw(small);
        } finally {
            mCapturing = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCapturing) return; // the window is being captured without this view
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) canvas.drawBitmap(mBitmap, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
