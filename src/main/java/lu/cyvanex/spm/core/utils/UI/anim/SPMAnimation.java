/*
 * Static helpers that load an animation resource from the given Context, start it on the view, and
 * then set the view's visibility in the same call. The visibility change does not wait for the
 * animation to finish. Fade in and fade out load the same resource and differ only in the
 * visibility they set. Both slide helpers leave the view visible.
 */
package lu.cyvanex.spm.core.utils.UI.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import lu.cyvanex.spm.core.R;

public class SPMAnimation {
    public static void animFadeOut(Context context, View view) {
        Animation animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_transition);
        view.startAnimation(animFadeOut);
        // GONE is applied right after the animation starts, so the view leaves the layout within
        // this call.
        view.setVisibility(View.GONE);
    }

    public static void animFadeIn(Context context, View view) {
        Animation animFadeIn = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_transition);
        view.startAnimation(animFadeIn);
        view.setVisibility(View.VISIBLE);
    }

    public static void animSlideLeftToRight(Context context, View view) {
        Animation animSlideLeftToRight = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_left);
        view.startAnimation(animSlideLeftToRight);
        view.setVisibility(View.VISIBLE);
    }

    public static void animSlideRightToLeft(Context context, View view) {
        Animation animSlideRightToLeft = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_right);
        view.startAnimation(animSlideRightToLeft);
        view.setVisibility(View.VISIBLE);
    }
}
