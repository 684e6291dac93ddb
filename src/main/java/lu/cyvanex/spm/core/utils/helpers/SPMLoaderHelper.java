/*
 * Builds a full-screen translucent overlay with a centred spinner, adds it hidden to a given
 * parent, and lets any caller show or hide it through static methods. initLoader must run first,
 * since show and hide do nothing while no instance exists. The isShown flag makes repeated show or
 * hide calls do nothing.
 */
package lu.cyvanex.spm.core.utils.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class SPMLoaderHelper {
    private RelativeLayout grayBackground;
    private boolean isShown;
    private static SPMLoaderHelper instance;

    private SPMLoaderHelper(Context context, ViewGroup parent) {
        // ProgressBar
        final ProgressBar spinner = new ProgressBar(context);
        // Converts 50 dp to pixels for the current screen density, so at density 3.0 the spinner
        // is 150 by 150 px.
        int spinnerWidthAndHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        spinner.setLayoutParams(new RelativeLayout.LayoutParams(spinnerWidthAndHeight, spinnerWidthAndHeight));

        // Background
        grayBackground = new RelativeLayout(context);
        grayBackground.setId(View.generateViewId());
        grayBackground.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        grayBackground.setGravity(Gravity.CENTER);
        grayBackground.setBackgroundColor(Color.parseColor("#44000000"));
        // Lowers the drawable's opacity further, on top of the alpha already in the parsed colour.
        grayBackground.getBackground().setAlpha(127);
        grayBackground.addView(spinner);
        // A clickable overlay consumes touches, so views under it cannot be tapped while the
        // loader is visible.
        grayBackground.setClickable(true);
        grayBackground.setVisibility(View.GONE);
        isShown = false;

        parent.addView(grayBackground);
    }

    public static SPMLoaderHelper initLoader(Context context, ViewGroup parent) {
        // Each call replaces the static reference with a new overlay. Earlier overlays stay in
        // their parents but can no longer be reached by show or hide.
        SPMLoaderHelper.instance = new SPMLoaderHelper(context, parent);
        return SPMLoaderHelper.instance;
    }

    public static void show() {
        if (SPMLoaderHelper.instance != null && !SPMLoaderHelper.instance.isShown && SPMLoaderHelper.instance.grayBackground != null) {
            SPMLoaderHelper.instance.grayBackground.setVisibility(View.VISIBLE);
            SPMLoaderHelper.instance.isShown = true;
        }
    }

    public static void hide() {
        if (SPMLoaderHelper.instance != null && SPMLoaderHelper.instance.isShown && SPMLoaderHelper.instance.grayBackground != null) {
            SPMLoaderHelper.instance.grayBackground.setVisibility(View.GONE);
            SPMLoaderHelper.instance.isShown = false;
        }
    }
}
