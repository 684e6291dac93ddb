/*
 * Shows a card for an account that still needs activation, with the account label, its IBAN and a
 * shine that sweeps across the card in a loop. init inflates and pins the layout, finds the shine
 * image and fills in the texts. onDraw starts a sweep when none is pending, and each finished
 * sweep starts the next one from its end listener. Position and speed live in the public fields
 * below, which both methods share.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

class CardToActivateCardView @JvmOverloads constructor(account: SPMAccount, clickListener: View.OnClickListener?, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardViewLayout(CardViewType.CREDIT_CARD_TO_ACTIVATE, activity.context, clickListener, attrs, defStyleAttr) {
    var xCurrentPos = 0f
    var yCurrentPos = 0f
    /**
     * Pixels per millisecond, used to turn the container width into a sweep duration.
     */
    var shiningSpeed = 0.4
    var shiningImage: ImageView? = null
    /**
     * A draw starts the shine only when no pass is running, so a running pass is left alone.
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (null != shiningImage) {
            xCurrentPos = -(shiningImage!!.width + 50).toFloat()
        }
        val running = shiningImage?.animation
        if (running == null || running.hasEnded()) {
            animateShining()
        }
    }

    // Slides the shine image across the card, restarting itself once it has passed.
    private fun animateShining() {
        if (null != shiningImage) {
            xCurrentPos = -shiningImage!!.width - 50.toFloat()
            // The shine starts its own width plus 50 px left of the card and ends with its left
            // edge at the card's right edge. With a 400 px card and a 100 px shine, it moves from
            // -150 to 400.
            val anim = TranslateAnimation(xCurrentPos, xCurrentPos + containerView!!.width + shiningImage!!.width + 50.toFloat(), yCurrentPos, yCurrentPos)
            // A 400 px card gives 400 / 0.4 = 1000 ms, whatever the shine's width.
            anim.duration = (containerView!!.width / shiningSpeed).toLong()
            anim.fillAfter = false
            anim.isFillEnabled = false
            // Each pass waits one second before moving, which sets the pause between sweeps.
            anim.startOffset = 1000
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    animateShining()
                }
            })
            shiningImage!!.startAnimation(anim)
        }
    }

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.card_to_activate_cardview, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView!!, this)
        // If the layout has no shining_image, this stays null and animateShining does nothing.
        shiningImage = containerView!!.findViewById(R.id.shining_image)

        gradientType = CardViewLayout.GRADIENT_GREEN

        val title = findViewById<MaterialTextView>(R.id.txt_top)
        title.text = account.label.trim()
        findViewById<MaterialTextView>(R.id.txt_bottom_left).text = account.ibanAccount
    }
}
