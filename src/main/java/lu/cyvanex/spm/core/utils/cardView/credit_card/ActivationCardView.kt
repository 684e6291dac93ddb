/*
 * Shows a card that inflates its own layout into itself. Depending on a payment feature flag read
 * from the shared bus-line model, it either shows an activation description and button wired to
 * the caller's listener, or hides both. The layout is inflated and added in init, so
 * initWithActivity can only find these views by id after construction.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class ActivationCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var cView: ConstraintLayout
    /**
     * Connects all four edges of view to the matching edges of parentView in the given set, so the
     * child is pinned to fill the parent once the set is applied.
     */
    fun match(constraintSet: ConstraintSet, view: View, parentView: View) {
        constraintSet.connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        constraintSet.connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        constraintSet.connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    fun initWithActivity(activity: DrawerActivity, activationClickListener: OnClickListener) {
        if (SPMMainModelBusLine.getInstance().featureFlippingModel.paymentFeatureFlipping.card_activation) {
            findViewById<View>(R.id.activation_description).visibility = VISIBLE
            findViewById<View>(R.id.button_activation).visibility = VISIBLE
            activity.setStartAndEndMargins(findViewById<View>(R.id.button_activation))
            findViewById<View>(R.id.button_activation).setOnClickListener(activationClickListener)
        } else {
            // GONE, rather than INVISIBLE, also frees the space the description and button would
            // take up.
            findViewById<View>(R.id.activation_description).visibility = GONE
            findViewById<View>(R.id.button_activation).visibility = GONE
        }
    }

    init {
        cView = ConstraintLayout(context)
        cView = LayoutInflater.from(context).inflate(R.layout.activation_cardview, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(cView)
        match(constraintSet, cView!!, this)
    }
}
