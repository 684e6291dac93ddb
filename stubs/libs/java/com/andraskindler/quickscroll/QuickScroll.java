// Stand-in for the QuickScroll API this app calls (not the library): a fast-scroll bar placed
// beside a ListView. Its handle follows the list; dragging along the bar moves the list to the
// matching row, and meanwhile a popup over the list's centre shows the adapter's indicator text
// for that row.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

public class QuickScroll extends View {
    public static final int GREY_LIGHT = Color.parseColor("#f0f0f0");

    private ListView mList;
    private Scrollable mScrollable;
    private boolean mDragging;
    private String mIndicator = "";
    private int mFixedChars;
    private float mTextSize;
    private int mPopupBackground = Color.DKGRAY, mPopupBorder = Color.DKGRAY, mPopupText = Color.WHITE;
    private float mBorderWidth, mPopupAlpha = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final Drawable mPopup = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mDragging && mList != null && mIndicator.length() > 0) drawPopup(canvas);
        }

        // The popup ignores the alpha and colour filter it is given, though Android's Drawable
        // contract expects setAlpha and setColorFilter to change how it draws; its opacity comes
        // only from the transparency passed to setPopupColor.
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mFollowList = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!mDragging) invalidate();
        }
    };

    public QuickScroll(Context context) {
        this(context, null);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextSize = 32f * mDensity;
    }

    /**
     * Attaches the bar to the list. type and style pick the look of the library's variants; this
     * stand-in has one: an indicator popup, handle in grey.
     */
    public void init(int type, ListView list, Scrollable scrollable, int style) {
        if (mList != null) {
            mList.getOverlay().remove(mPopup);
            mList.getViewTreeObserver().removeOnScrollChangedListener(mFollowList);
        }
        mList = list;
        mScrollable = scrollable;
        mPopup.setBounds(0, 0, list.getWidth(), list.getHeight());
        list.getOverlay().add(mPopup);
        // the list reports its scrolling to the tree's scroll listeners; the handle follows it
        list.getViewTreeObserver().addOnScrollChangedListener(mFollowList);
        requestLayout(); // the bar is as tall as the list
        invalidate();
    }

    /** Popup width fitting this many characters (0: it fits the text shown). */
    public void setFixedSize(int characters) {
        mFixedChars = characters;
    }

    public void setTextSize(int unit, float size) {
        mTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    /** Popup colours, border width in dp and opacity (0..1). */
    public void setPopupColor(int backgroundColor, int borderColor, int borderWidthDp, int textColor, float transparency) {
        mPopupBackground = backgroundColor;
        mPopupBorder = borderColor;
        mBorderWidth = borderWidthDp * mDensity;
        mPopupText = textColor;
        mPopupAlpha = Math.max(0f, Math.min(1f, transparency));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (24 * mDensity), widthMeasureSpec);
        int height = resolveSize(mList != null ? mList.getHeight() : getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int rowCount() {
        return mList == null || mList.getAdapter() == null ? 0 : mList.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = rowCount();
        if (count == 0) return;
        float handle = Math.max(24 * mDensity, getHeight() / 10f);
        float fraction = count <= 1 ? 0f : (float) mList.getFirstVisiblePosition() / (count - 1);
        float top = fraction * (getHeight() - handle);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mDragging ? Color.GRAY : Color.LTGRAY);
        float inset = getWidth() / 3f;
        canvas.drawRoundRect(new RectF(inset, top, getWidth() - inset, top + handle), inset, inset, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = rowCount();
        if (count == 0 || mScrollable == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the list moves to the touched row at once
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                int row = Math.min(count - 1, (int) (fraction * count));
                mIndicator = mScrollable.getIndicatorForPosition(row, 0);
                if (mIndicator == null) mIndicator = "";
                mList.setSelection(mScrollable.getScrollPosition(row, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                return true;
        }
        invalidate();
        mPopup.setBounds(0, 0, mList.getWidth(), mList.getHeight());
        mList.invalidate();
        return true;
    }

    private void drawPopup(Canvas canvas) {
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textWidth = mFixedChars > 0 ? mPaint.measureText("W") * mFixedChars : mPaint.measureText(mIndicator);
        float half = Math.max(textWidth, mTextSize) / 2f + mTextSize / 2f;
        float cx = mList.getWidth() / 2f, cy = mList.getHeight() / 2f;
        RectF box = new RectF(cx - half, cy - half, cx + half, cy + half);
        int alpha = Math.round(255 * mPopupAlpha);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPopupBackground);
        mPaint.setAlpha(alpha);
        canvas.drawRoundRect(box, mTextSize / 4f, mTextSize / 4f, mPaint);
        if (mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mPopupBorder);
            mPaint.setAlpha(alpha);
            canvas.drawRoundRect(box, mTextSize / 4f, mTextSize / 4f, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPopupText);
        mPaint.setAlpha(alpha);
        canvas.drawText(mIndicator, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}
