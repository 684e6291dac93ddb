/*
 * Draws each skeleton placeholder as a rounded rectangle the full size of its view, placed at the
 * view's window position minus the given offsets.
 */
package lu.cyvanex.spm.core.utils.UI.skeleton

import android.graphics.Canvas
import android.graphics.RectF
import android.view.ViewGroup

import github.hotstu.autoskeleton.LayeredViewHolder
import github.hotstu.autoskeleton.SkeletonDelegate

class CustomSkeletonDelegate(viewGroup: ViewGroup, drawDepth: Int) :
    SkeletonDelegate(viewGroup, drawDepth) {
    override fun LayeredViewHolder.drawFake(
        canvas: Canvas,
        offsetX: Float,
        offsetY: Float
    ) {
        // Throws if the holder has no view. location and viewBoundsRect are overwritten on every
        // call.
        val view = this.view!!
        view.getLocationInWindow(location)
        viewBoundsRect.set(0, 0, view.width, view.height)
        // Converts window coordinates into canvas space; for example, window x 100 with offsetX 40
        // is drawn from x 60.
        viewBoundsRect.offset(location[0] - offsetX.toInt(), location[1] - offsetY.toInt())


        canvas.drawRoundRect(
            RectF(viewBoundsRect),
            15.0f, 15.0f, viewBorderPaint
        )
    }
}
