/*
 * Shows a locked credit card widget whose title, description, link text and orange gradient are
 * set in the constructor. At construction the bottom button gets the clickListener held by
 * CardViewLayout. initWithActivity then replaces that listener and puts the same one on the main
 * container. The listener runs only when the payment feature flags enable card locking and the
 * card is eligible. In that case it hides the tab layout and top container, clears the toolbar
 * bottom margin and navigates to the lock screen. Otherwise a tap does nothing.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.ContainerActivityType
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Locked credit card widget. Its links open the card lock screen when card locking is enabled
 * and the card is eligible.
 */
class LockedCreditCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardViewLayout(
    CardViewType.CREDIT_CARD_LOCKED,
    context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {

    init {
        containerView = LayoutInflater.from(context)
            .inflate(R.layout.blocked_creditcard_cardview, this, false) as ConstraintLayout

        val set = ConstraintSet()

        addView(containerView)

        set.match(containerView as ConstraintLayout,this)

        containerView?.findViewById<TextView>(R.id.text_title)?.text =
           context.resources.getString(R.string.creditCard_locked_card_widget_title)

        containerView?.findViewById<TextView>(R.id.text_description)?.text =
           context.resources.getString(R.string.creditCard_locked_card_widget_subtitle)



        containerView?.findViewById<DashedUnderlinedTextView>(R.id.link_button)?.text =
            context.resources.getString(
                R.string.creditCard_locked_card_form_title_2_unlocked
            )

        // This constructor passes no listener to CardViewLayout, so the button keeps whatever the
        // base holds until initWithActivity replaces it.
        containerView?.findViewById<ConstraintLayout>(R.id.creditcard_blocked_bottom_button)
            ?.setOnClickListener(clickListener)



        gradientType = CardViewLayout.GRADIENT_ORANGE

    }
    fun initWithActivity(activity: DrawerActivity) {
        val listener = OnClickListener {
            // Both conditions are read at tap time, not when the listener is created, so later
            // changes to the flags or eligibility apply without calling initWithActivity again.
            if (SPMMainModelBusLine.instance.featureFlippingModel.paymentFeatureFlipping.card_lock_enabled && SPMMainModelBusLine.instance.lockedUnlockedModel.isCardEligible) {

                (activity as? ContainerActivityType)?.getTabLayout()?.visibility = View.GONE
                (activity as? ContainerActivityType)?.getTopContainer()?.visibility = View.GONE
                (activity as? ContainerActivityType)?.setToolbarBottomMargin(0)

                // The arguments carry the current lock state under lockedOrUnlocked.
                val bundle = Bundle()
                bundle.putBoolean(
                    "lockedOrUnlocked",
                    SPMMainModelBusLine.instance.lockedUnlockedModel.isCardLocked
                )
                // The reference is the selected account's IBAN, and the !! throws if no primary
                // contract model is selected. The navigation below casts the activity to
                // SynthesisActivity, which throws for other activity types, while the container
                // calls above use safe casts and are skipped instead.
                bundle.putString(
                    "creditCardReference",
                    SPMMainModelBusLine.instance.selectPrimaryContractModel!!.familyModel.selectedAccount.ibanAccount
                )

                (activity as SynthesisActivity).navController?.navigate(
                    R.id.action_creditCardMovementsFragment_to_lockCreditCardFragment,
                    bundle
                )
            }
        }

        // The bottom button and the main container share one listener instance, replacing the one
        // set in init.
        containerView?.findViewById<ConstraintLayout>(R.id.creditcard_blocked_bottom_button)
            ?.setOnClickListener(listener)

        containerView?.findViewById<ConstraintLayout>(R.id.clickable_container_main)
            ?.setOnClickListener(listener)
    }
}
