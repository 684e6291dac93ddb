package lu.cyvanex.spm.core.utils.UI.skeleton;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import github.hotstu.autoskeleton.SkeletonDelegate;

/**
 * ConstraintLayout that can cover its content with pulsing placeholders while its data loads.
 * The placeholders are drawn by its skeleton delegate; without one, a plain delegate going one
 * level down is used.
 */
public class SkeletonConstraintLayout extends ConstraintLayout {

    private static final int DEFAULT_DRAW_DEPTH = 1;

    private SkeletonDelegate skeletonDelegate;
    private boolean skeletonShown = false;

    public SkeletonConstraintLayout(Context context) {
        super(context);
    }

    public SkeletonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkeletonConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkeletonDelegate getSkeletonDelegate() {
        return skeletonDelegate;
    }

    /**
     * Replaces the delegate. A skeleton already shown keeps showing, drawn by the new one.
     */
    public void setSkeletonDelegate(SkeletonDelegate skeletonDelegate) {
        if (this.skeletonDelegate != null) {
            this.skeletonDelegate.stopAnimation();
        }
        this.skeletonDelegate = skeletonDelegate;
        if (skeletonShown) {
            startAnimation();
        }
        invalidate();
    }

    private SkeletonDelegate requireDelegate() {
        if (skeletonDelegate == null) {
            skeletonDelegate = new SkeletonDelegate(this, DEFAULT_DRAW_DEPTH);
        }
        return skeletonDelegate;
    }

    public boolean isSkeletonShown() {
        return skeletonShown;
    }

    public void showSkeleton() {
        skeletonShown = true;
        startAnimation();
        invalidate();
    }

    public void hideSkeleton() {
        skeletonShown = false;
        if (skeletonDelegate != null) {
            skeletonDelegate.stopAnimation();
        }
        invalidate();
    }

    /**
     * Makes the placeholders pulse. Does nothing while the skeleton is hidden.
     */
    public void startAnimation() {
        if (skeletonShown) {
            requireDelegate().startAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skeletonShown) {
            requireDelegate().drawSkeleton(canvas, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (skeletonDelegate != null) {
            skeletonDelegate.stopAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }
}
