/*
 * Builds a card that asks a yes/no question about locking a card through a SwitchDoubleButtonView.
 * Its title and subtitle depend on a locked flag. The full constructor inflates
 * cardview_lock_unlock_choice and picks the texts from isCardLocked. It sets the switch's state,
 * its Yes/No button text and its listeners, then adds a skeleton delegate and attaches the layout.
 * showSkeleton and hideSkeleton drive the placeholder, and refreshUI changes only the switch state
 * afterwards.
 */
package lu.cyvanex.spm.core.utils.cardView.unlocked_card

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView.ActivationState

class LockUnlockChoiceCardView : CardViewLayout {

    /**
     * Initialised before the constructor body runs. The hosting Context must be a DrawerActivity,
     * or the cast throws ClassCastException.
     */
    private var parentActivity: DrawerActivity = context as DrawerActivity

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * isCardLocked is three-valued: true and false choose texts, and null leaves the layout's own
     * title and subtitle.
     */
    constructor(activationState: SwitchDoubleButtonView.ActivationState? = null, isCardLocked: Boolean? = null, clickListenerActivate: View.OnClickListener? = null, clickListenerUnactivate: View.OnClickListener? = null, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){

        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
        containerView = parentActivity.layoutInflater.inflate(R.layout.cardview_lock_unlock_choice, this, false) as SkeletonConstraintLayout

        // A locked card (true) shows the *_unlocked strings and an unlocked card (false) shows the
        // *_locked strings.
        if(isCardLocked == true) {
            containerView?.findViewById<MaterialTextView>(R.id.textview_title)?.text = context.resources.getString(R.string.creditCard_locked_card_form_subtitle_unlocked)
            containerView?.findViewById<MaterialTextView>(R.id.textview_subtitle)?.text = context.resources.getString(R.string.creditCard_locked_card_form_subtitle_2_unlocked)
        } else if(isCardLocked == false) {
            containerView?.findViewById<MaterialTextView>(R.id.textview_title)?.text = context.resources.getString(R.string.creditCard_locked_card_form_subtitle_locked)
            containerView?.findViewById<MaterialTextView>(R.id.textview_subtitle)?.text = context.resources.getString(R.string.creditCard_locked_card_form_subtitle_2_locked)
        }

        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.activationState = activationState
        // Unlike the eligibility card, the labels are written as resolved strings straight onto
        // the buttons.
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonActivate?.text = context.resources.getString(R.string.generique_label_yes)
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonUnactivate?.text = context.resources.getString(R.string.generique_label_no)
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonActivate?.setOnClickListener(clickListenerActivate)
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonUnactivate?.setOnClickListener(clickListenerUnactivate)

        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as ConstraintLayout, 3))


        val constraintSet = ConstraintSet()
        // The container is attached as a child before match is applied to it and this card.
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
    }

    fun hideSkeleton() {
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    fun showSkeleton() {
        (containerView as SkeletonConstraintLayout).showSkeleton()
    }

    /**
     * Changes only the switch's activationState. The titles and button labels keep whatever the
     * constructor set, e.g. refreshUI(true) gives ACTIVATED.
     */
    fun refreshUI(activate: Boolean){
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.activationState =  if(activate) ActivationState.ACTIVATED else ActivationState.UNACTIVATED
    }
}
