/*
 * Like the plain skeleton delegate, but shrinks each placeholder by 15% of its width and height
 * and centres it inside the view, with a larger corner radius.
 */
package lu.cyvanex.spm.core.utils.UI.skeleton

import android.graphics.Canvas
import android.graphics.RectF
import android.view.ViewGroup

import github.hotstu.autoskeleton.LayeredViewHolder
import github.hotstu.autoskeleton.SkeletonDelegate

class CustomSkeletonWithMarginDelegate(viewGroup: ViewGroup, drawDepth: Int) :
    SkeletonDelegate(viewGroup, drawDepth) {
    override fun LayeredViewHolder.drawFake(
        canvas: Canvas,
        offsetX: Float,
        offsetY: Float,
    ) {
        val view = this.view!!
        view.getLocationInWindow(location)
        val horizontalMargin = view.width * 0.15
        val verticalMargin = view.height * 0.15

        viewBoundsRect.set(0, 0,
            view.width - horizontalMargin.toInt(),
            view.height - verticalMargin.toInt()
        )
        // Subtracting half the margin from the offset centres the box. For example, with a 200 px
        // width, margin 30, window x 100 and offsetX 0, x is 100 - (0 - 15) = 115 and the 170 px
        // box ends 15 px before the view's right edge.
        viewBoundsRect.offset(
            location[0] - (offsetX - horizontalMargin / 2).toInt(),
            location[1] - (offsetY - verticalMargin/2).toInt())


        canvas.drawRoundRect(
            RectF(viewBoundsRect),
            35.0f, 35.0f, viewBorderPaint
        )
    }
}
