/*
 * Builds an account-opening promotion card whose look depends on the CardViewType given to the
 * constructor. The layout is inflated detached, attached with addView and matched to this card.
 * The button label is then set to a default that the synthesis case may overwrite. The same
 * clickListener goes both to the parent CardViewLayout and to the white bottom area of the
 * inflated layout.
 */
package lu.cyvanex.spm.core.utils.cardView.fin4good

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class OpenAccountCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    isOnSynthesis: Boolean? = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    init {

        containerView = LayoutInflater.from(context).inflate(
            R.layout.open_saving_cardview,
            this, false
        ) as ConstraintLayout

        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)


        val spareButton = containerView?.findViewById<DashedUnderlinedTextView>(R.id.spare_button)
        spareButton?.text = resources.getString(R.string.account_account_opening_find_more)

        // OPEN_FIN4GOOD_ACCOUNT gets the green gradient and the Fin4Good text and logo; every
        // other type gets the blue gradient, the other image and text chosen by isOnSynthesis.
        when (type) {
            CardViewType.OPEN_FIN4GOOD_ACCOUNT -> {
                gradientType = CardViewLayout.GRADIENT_GREEN
                containerView?.findViewById<MaterialTextView>(R.id.spare_description)?.text =
                    resources.getString(R.string.account_account_opening_fin4good_account)
                containerView?.findViewById<AppCompatImageView>(R.id.image_spare_account)?.background =
                    resources.getDrawable(R.drawable.ic_fin4good_logo, context.theme)
            }

            else -> {
                gradientType = CardViewLayout.GRADIENT_BLUE
                // isOnSynthesis is nullable, so comparing with true makes null behave like false
                // and show the plain savings text with the default button label.
                if (isOnSynthesis == true) {
                    containerView?.findViewById<MaterialTextView>(R.id.spare_description)?.text =
                        resources.getString(R.string.account_new_saving_account_disclaimer)
                    spareButton?.text =
                        resources.getString(R.string.account_new_saving_account_action_button)
                } else {
                    containerView?.findViewById<MaterialTextView>(R.id.spare_description)?.text =
                        resources.getString(R.string.account_account_opening_savings_account)
                }
                containerView?.findViewById<AppCompatImageView>(R.id.image_spare_account)?.background =
                    resources.getDrawable(R.drawable.ic_fin4good_account, context.theme)
            }
        }

        // With the ?. calls, a missing view or a null listener leaves this area without a click
        // handler instead of throwing.
        containerView?.findViewById<ConstraintLayout>(R.id.white_bottom_view_saving)
            ?.setOnClickListener(clickListener)

    }
}
