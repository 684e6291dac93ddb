/*
 * An ImageView that scales its picture to cover the whole view, centred horizontally and anchored
 * to the bottom edge, so any cropping cuts only the top and the sides. The constructors switch to
 * MATRIX scale type so that the matrix computed in setFrame on each layout is the one used for
 * drawing.
 */
package lu.cyvanex.spm.core.utils.UI.pictures;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This class create an image view that will insert the picture bottom to top
 */

public class SPMBottomCropImageView extends ImageView {

    // CONSTRUCTOR

    public SPMBottomCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public SPMBottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public SPMBottomCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    // OVERRIDED FUNCTIONS

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final Matrix matrix = getImageMatrix();

        final int viewWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        final int viewHeight = (b - t) - getPaddingTop() - getPaddingBottom();

        // A drawable must already be set when the frame is assigned, because its intrinsic size is
        // read here.
        final int drawableWidth = getDrawable().getIntrinsicWidth();
        final int drawableHeight = getDrawable().getIntrinsicHeight();

        // fit the height when the drawable is relatively wider than the view, otherwise fit the width
        final float scale = drawableWidth * viewHeight > drawableHeight * viewWidth ? viewHeight / (float) drawableHeight : viewWidth / (float) drawableWidth;

        // The source rect is the part of the drawable that fits the view at this scale:
        // viewWidth/scale wide and centred, viewHeight/scale tall and ending at the drawable's
        // bottom. For example, with a 100x200 drawable in a 100x100 view, scale is 1 and the
        // source is (0,100,100,200), which is the bottom half.
        matrix.setRectToRect(new RectF((drawableWidth - viewWidth / scale) / 2, drawableHeight
                - (viewHeight / scale),
                (drawableWidth + viewWidth / scale) / 2, drawableHeight),
                new RectF(0, 0, viewWidth, viewHeight),
                Matrix.ScaleToFit.FILL);

        setImageMatrix(matrix);

        // The matrix is stored before the frame changes, so the next draw already uses it.
        return super.setFrame(l, t, r, b);
    }

}
