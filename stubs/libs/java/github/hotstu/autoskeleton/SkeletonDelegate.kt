// Stand-in for the AutoSkeleton API this app calls (not the library): draws a grey placeholder
// over each visible view of viewGroup, going down drawDepth levels (a view group at the last level,
// or one without children, gets a single placeholder). Subclasses shape the placeholder by
// overriding LayeredViewHolder.drawFake. A skeleton layout calls drawSkeleton from its own drawing
// while the skeleton is shown, and startAnimation / stopAnimation to make the placeholders pulse.
package github.hotstu.autoskeleton

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

open class SkeletonDelegate(private val viewGroup: ViewGroup, private val drawDepth: Int) {
    protected val location = IntArray(2)
    protected val viewBoundsRect = Rect()
    protected val viewBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.rgb(0xE6, 0xE6, 0xE6)
    }
    private val hostLocation = IntArray(2)
    private var animator: ValueAnimator? = null

    /** Draws the placeholders on the canvas of host (which may be viewGroup or a view inside it). */
    fun drawSkeleton(canvas: Canvas, host: View = viewGroup) {
        host.getLocationInWindow(hostLocation)
        drawLevel(viewGroup, 1, canvas, hostLocation[0].toFloat(), hostLocation[1].toFloat())
    }

    private fun drawLevel(group: ViewGroup, depth: Int, canvas: Canvas, offsetX: Float, offsetY: Float) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE || child.width == 0 || child.height == 0) continue
            if (child is ViewGroup && child.childCount > 0 && depth < drawDepth) {
                drawLevel(child, depth + 1, canvas, offsetX, offsetY)
            } else {
                LayeredViewHolder(child, depth).drawFake(canvas, offsetX, offsetY)
            }
        }
    }

    /** Draws the placeholder of one view; offsetX / offsetY: the canvas origin in window coordinates. */
    open fun LayeredViewHolder.drawFake(canvas: Canvas, offsetX: Float, offsetY: Float) {
        val view = this.view ?: return
        view.getLocationInWindow(location)
        viewBoundsRect.set(0, 0, view.width, view.height)
        viewBoundsRect.offset(location[0] - offsetX.toInt(), location[1] - offsetY.toInt())
        canvas.drawRect(viewBoundsRect, viewBorderPaint)
    }

    /** Makes the placeholders pulse (redrawing host) until stopAnimation. */
    fun startAnimation(host: View = viewGroup) {
        stopAnimation()
        animator = ValueAnimator.ofInt(255, 110).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                viewBorderPaint.alpha = it.animatedValue as Int
                host.invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        viewBorderPaint.alpha = 255
    }
}
