package lu.cyvanex.spm.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Util class to convert dp to pixel and inverse
 * Requires the current application context.
 */
public class DpConverter {

    /**
     * Scales by the display density factor, e.g. 10 dp at density 2.0 gives 20.0 px.
     */
    public static float dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return dp * r.getDisplayMetrics().density;
    }

    /**
     * The inverse of dpToPx, e.g. 30 px at density 1.5 gives 20.0 dp.
     */
    public static float pxToDp(Context context, int px) {
        Resources r = context.getResources();
        return (float) px / (float) r.getDisplayMetrics().density;
    }

}
