/*
 * Builds a card holding a two-button switch between private and pro account spaces. The
 * constructor inflates the layout, attaches it as containerView and wires the switch's labels,
 * initial state and two click listeners. Afterwards refresh redraws the switch in either state.
 * Both paths use the same pair of labels, so only the activation state changes. The card's own
 * click listener is always null, so clicks are handled only by the two buttons.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggProPrivateAccountSwitchBinding
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView

class AggregationProAccountSwitchCardView(
        type: CardViewType,
        activity: DrawerActivity,
        proAccountSelected: SwitchDoubleButtonView.ActivationState? = null,
        clickListenerPrivateAccounts: View.OnClickListener? = null,
        clickListenerProAccounts: View.OnClickListener? = null,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = 0
): CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
    var binding : CardviewAggProPrivateAccountSwitchBinding? = null
    init {
        binding = CardviewAggProPrivateAccountSwitchBinding.inflate(LayoutInflater.from(context), this, false)
        // The root must be a ConstraintLayout; the cast and the later set.match call both rely on
        // that.
        containerView = binding?.root as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        // A null proAccountSelected is passed straight through, so the switch gets whatever
        // SwitchDoubleButtonView does with a null state.
        binding?.switchDoubleButton?.activationState = proAccountSelected
        // The activate side carries the private-space label and the unactivate side carries the
        // pro-space label. The listeners below follow the same pairing.
        binding?.switchDoubleButton?.buttonActivateText = R.string.aggregation_synthesis_private_space_button
        binding?.switchDoubleButton?.buttonUnactivateText = R.string.aggregation_synthesis_pro_space_button
        binding?.switchDoubleButton?.buttonActivate?.setOnClickListener(clickListenerPrivateAccounts)
        binding?.switchDoubleButton?.buttonUnactivate?.setOnClickListener(clickListenerProAccounts)
    }

    /**
     * refresh(true) redraws the switch as ACTIVATED, which is the private side, and refresh(false)
     * redraws it as UNACTIVATED, the pro side. Both calls pass the same labels set in init. The
     * branch only chooses the state.
     */
    fun refresh(activate: Boolean) {
        if (activate) {
            binding?.switchDoubleButton?.refreshButtons(
                    SwitchDoubleButtonView.ActivationState.ACTIVATED,
                    R.string.aggregation_synthesis_private_space_button,
                    R.string.aggregation_synthesis_pro_space_button
            )
        }
        else {
            binding?.switchDoubleButton?.refreshButtons(
                    SwitchDoubleButtonView.ActivationState.UNACTIVATED,
                    R.string.aggregation_synthesis_private_space_button,
                    R.string.aggregation_synthesis_pro_space_button
            )
        }
    }

}
