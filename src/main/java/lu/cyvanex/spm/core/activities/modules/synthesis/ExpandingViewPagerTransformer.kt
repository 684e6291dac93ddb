/*
 * Scales ViewPager pages so the centered page is full size and its neighbours shrink.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ExpandingViewPagerTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        val clampedPosition = position.coerceIn(-1f, 1f)
        // Position 0 gives 1.0, ±0.5 gives 0.9, and ±1 or beyond gives 0.8.
        val scaleFactor = MIN_SCALE + (1 - abs(clampedPosition)) * (MAX_SCALE - MIN_SCALE)
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }

    companion object {
        const val MIN_SCALE = 0.8f
        const val MAX_SCALE = 1f
    }
}
