package lu.cyvanex.spm.core.utils.UI.drawableItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Shrinks its single compound drawable to 30% of its intrinsic size. Each constructor runs
 * resizeDrawable after super, so a drawable set from layout attributes is already attached and
 * gets rescaled.
 */
public class SPMDrawableButton extends Button {

    /*_____________________________________________________________________ALL CONSTRUCTORS_________________________________________________________*/

    public SPMDrawableButton(Context context) {
        super(context);
        resizeDrawable();
    }

    public SPMDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeDrawable();
    }

    public SPMDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resizeDrawable();
    }

    public SPMDrawableButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        resizeDrawable();
    }

    /*_____________________________________________________________________PUBLIC_FUNCTIONS_________________________________________________________*/

    /**
     * set the drawable to the button with the correct scale
     *
     * @param drawableId id of the drawable
     * @param position   position of the drawable 0 = left 1 = top 2 = right 3 = bottom
     */
    public void setDrawable(int drawableId, int position) {
        Drawable drawable = getResources().getDrawable(drawableId);
        setDrawable(drawable, position);
    }

    /**
     * set the drawable to the button with the correct scale
     *
     * @param drawable drawable to resize
     * @param position position of the drawable 0 = left 1 = top 2 = right 3 = bottom
     */
    public void setDrawable(Drawable drawable, int position) {
        // Scaling starts from the intrinsic size, not the current bounds, so repeated calls don't
        // shrink further. Example: 100x60 gives 30x18; the int casts truncate, so 5x5 gives 1x1.
        double scale = 0.30;

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        width = (int) (width * scale);
        height = (int) (height * scale);
        // Bounds must be set first, because setCompoundDrawables draws with the drawable's current
        // bounds.
        drawable.setBounds(0, 0, width, height);
        // Each branch clears the other three sides. A position outside 0..3 leaves the drawables
        // unchanged.
        if (position == 0)
            setCompoundDrawables(drawable, null, null, null);
        else if (position == 1)
            setCompoundDrawables(null, drawable, null, null);
        else if (position == 2)
            setCompoundDrawables(null, null, drawable, null);
        else if (position == 3)
            setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * refresh the drawable of the button
     */
    public void resizeDrawable() {
        Drawable drawable = null;
        int truePosition = 0;
        // Keeps only the first non-null side, checking absolute then relative drawables at each
        // index, so a start/end drawable is reapplied as left/right.
        for (int position = 0; position < 4; ++position) {
            drawable = getCompoundDrawables()[position];
            if (drawable == null)
                drawable = getCompoundDrawablesRelative()[position];
            if (drawable != null) {
                truePosition = position;
                break;
            }
        }
        if (drawable == null)
            return;
        setDrawable(drawable, truePosition);
    }

}
