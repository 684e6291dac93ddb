/*
 * Shows a blue-gradient card with a shine image that sweeps across it in an endless loop. The
 * constructor inflates the layout and keeps a reference to the shine image. The first onDraw
 * starts the loop, after the views have been laid out and have real widths. animateShining then
 * runs one pass, and its end listener starts the next pass, with a one-second pause before each.
 */
package lu.cyvanex.spm.core.utils.cardView.personal_loan

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

@SuppressLint("ViewConstructor")
class PersonalLoanCardView @JvmOverloads constructor(
		type: CardViewType?,
		clickListener: View.OnClickListener?,
        activity : DrawerActivity,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : CardViewLayout(
        type,
		activity.context,
		clickListener,
		attrs,
		defStyleAttr
) {

    private var parentActivity: DrawerActivity

	var xCurrentPos: Float = 0f

	var yCurrentPos: Float = 0f

	var shiningSpeed: Double = 0.0

    var shiningImage: ImageView? = null

    private var shiningStarted = false

    init {

        parentActivity = activity

        // Pixels per millisecond. The duration of a pass is container width divided by this value,
        // so a 1000 px card gives 1000 / 0.4 = 2500 ms.
        shiningSpeed = 0.4

        gradientType = CardViewLayout.GRADIENT_BLUE
            containerView = parentActivity.layoutInflater.inflate(R.layout.personalloan_cardview, this, false) as ConstraintLayout
            val constraintSet = ConstraintSet()
            addView(containerView)
            constraintSet.match(containerView as ConstraintLayout, this)
            shiningImage = (containerView as ConstraintLayout).findViewById(R.id.shining_image)
    }

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)

        shiningImage?.let {
            xCurrentPos = -it.width.toFloat() - 50
        }
		// onDraw runs on every redraw, and this flag makes sure only the first one starts the
		// loop. Without it, each redraw would start another chain of animations.
		if (!shiningStarted) {
			shiningStarted = true
			animateShining()
		}
	}

	// Sweeps the shine across the card and starts again once each pass ends
	private fun animateShining() {
        shiningImage?.let {
            xCurrentPos = -it.width - 50f

            // The offsets are relative to the image's own position. With a 100 px image and a 1000
            // px card, the image moves from -150 to 1000, a travel of 1150 px, so it starts fully
            // off the left edge.
            val anim = TranslateAnimation(
                    xCurrentPos,
                    xCurrentPos + containerView!!.width + it.width + 50,
                    yCurrentPos,
                    yCurrentPos)
            anim.duration = (containerView!!.width / shiningSpeed).toLong()
            // With fill disabled, the image returns to its layout position after each pass instead
            // of staying at the end point.
            anim.fillAfter = false
            anim.isFillEnabled = false
            // Adds a 1000 ms pause before each pass, including the ones restarted from
            // onAnimationEnd.
            anim.startOffset = 1000
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // Each restart happens from the end callback, so every pass sets up a fresh
                    // animation with the current widths rather than recursing on the stack.
                    animateShining()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            it.startAnimation(anim)
        }
	}
}
