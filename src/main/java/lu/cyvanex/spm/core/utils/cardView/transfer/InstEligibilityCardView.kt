/*
 * Builds a card holding a yes/no SwitchDoubleButtonView whose two buttons call listeners supplied
 * by the caller. The full constructor inflates cardview_inst_eligibility, sets the switch's state,
 * labels and listeners, installs a skeleton delegate and adds the layout as a child. showSkeleton
 * and hideSkeleton switch the loading placeholder on and off, and refresh later sets the switch's
 * state.
 */
package lu.cyvanex.spm.core.utils.cardView.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView.ActivationState

class InstEligibilityCardView : CardViewLayout {

    /**
     * Set after the superclass constructor but before any constructor body, so inflation can use
     * it. The Context must be a DrawerActivity, or construction throws ClassCastException.
     */
    private var parentActivity: DrawerActivity = context as DrawerActivity

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Context comes after the optional arguments, so callers usually pass it by name.
     */
    constructor(activationState: SwitchDoubleButtonView.ActivationState? = null, clickListenerActivate: View.OnClickListener? = null, clickListenerUnactivate: View.OnClickListener? = null, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){

        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
        // attachToRoot is false, so the card only supplies layout params; addView attaches the
        // view later.
        containerView = parentActivity.layoutInflater.inflate(R.layout.cardview_inst_eligibility, this, false) as SkeletonConstraintLayout

        // Each line looks the switch up by id again; if it is missing, the ?. chains skip the
        // setting.
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.activationState = activationState
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonActivateText = R.string.generique_label_yes
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonUnactivateText = R.string.generique_label_no
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonActivate?.setOnClickListener(clickListenerActivate)
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonUnactivate?.setOnClickListener(clickListenerUnactivate)

        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as ConstraintLayout, 3))

        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
    }

    /**
     * Relies on containerView having been inflated as a SkeletonConstraintLayout by the full
     * constructor.
     */
    fun hideSkeleton() {
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    fun showSkeleton() {
        (containerView as SkeletonConstraintLayout).showSkeleton()
    }


    /**
     * Both branches pass the same yes/no label ids; only the ActivationState differs.
     */
    fun refresh(activate: Boolean) {

        val no = R.string.generique_label_no
        val yes = R.string.generique_label_yes

        if (activate) {
            containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.refreshButtons(ActivationState.ACTIVATED, yes, no)
        } else {
            containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.refreshButtons(ActivationState.UNACTIVATED, yes, no)

        }

    }
}
