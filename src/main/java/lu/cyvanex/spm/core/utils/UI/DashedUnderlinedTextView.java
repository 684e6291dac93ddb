/*
 * Draws a dashed stroke under each non-empty line of the text layout, after the normal text
 * drawing. Each dash sits a fixed gap below its line's baseline and spans only that line's left
 * and right bounds. Stroke width, dash length and gap are converted from dp once, in the
 * constructor, which also enlarges the bottom padding to make room for the last line's dashes. The
 * colour is chosen again on every draw.
 */
package lu.cyvanex.spm.core.utils.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.textview.MaterialTextView;

/**
 * Text view used as a link: every line of its text is underlined with a dashed line in the text
 * colour, or in the colour given to setUnderLineColor.
 */
public class DashedUnderlinedTextView extends MaterialTextView {

    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dashPath = new Path();
    private final float underlineGap;
    /**
     * Null until setUnderLineColor is called. While null, the dashes follow getCurrentTextColor,
     * which changes with the view's state.
     */
    private Integer underLineColor;

    public DashedUnderlinedTextView(Context context) {
        this(context, null);
    }

    public DashedUnderlinedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DashedUnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = dp(1);
        float dash = dp(3);
        underlineGap = dp(2);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        // Dashes and gaps are both 3 dp long, and phase 0 starts each line with a dash.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        // Leaves room under the last line so its underline is not clipped.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + (int) Math.ceil(underlineGap + strokeWidth));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setUnderLineColor(int color) {
        underLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null || getText().length() == 0) {
            return;
        }
        dashPaint.setColor(underLineColor != null ? underLineColor : getCurrentTextColor());
        // Layout coordinates start at the text area, so the compound padding, the extended top
        // padding and the scroll offsets are applied to line the dashes up with the drawn text.
        float left = getCompoundPaddingLeft() - getScrollX();
        float top = getExtendedPaddingTop() - getScrollY();
        for (int line = 0; line < layout.getLineCount(); line++) {
            float lineLeft = layout.getLineLeft(line);
            float lineRight = layout.getLineRight(line);
            // A line whose right bound does not exceed its left bound holds no visible text and
            // gets no dash.
            if (lineRight <= lineLeft) {
                continue;
            }
            // For example, with a baseline at 40 px, a 2 dp gap and density 2, the dash is drawn
            // at top + 44 px.
            float y = top + layout.getLineBaseline(line) + underlineGap;
            dashPath.reset();
            dashPath.moveTo(left + lineLeft, y);
            dashPath.lineTo(left + lineRight, y);
            canvas.drawPath(dashPath, dashPaint);
        }
    }
}
