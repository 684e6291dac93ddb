/*
 * Builds the red blocked-credit-card variant of the shared card layout. init inflates the layout,
 * adds and pins it, wires the bottom button to the inherited clickListener and sets the red
 * gradient. initWithActivity is called afterwards with the hosting activity, and makes both the
 * main clickable area and the underlined link open a call dialog for the questions phone number.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class BlockedCreditCardView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : CardViewLayout(CardViewType.CREDIT_CARD_BLOCKED, context, null, attrs, defStyleAttr) {

    fun initWithActivity(activity: DrawerActivity) {
        // The number is read from resources on each click. Because of the safe calls, a missing
        // container or view simply leaves no listener instead of failing.
        containerView?.findViewById<ConstraintLayout>(R.id.clickable_container_main)?.setOnClickListener { v -> val num = activity.resources.getString(R.string.contact_numbers_widget_questions_number)
            AlertDialog.getPhoneNumberCallDialog(activity, num)
                    .show() }
        // Unlike the container lookup above, this lookup is not null-safe, so the layout must
        // contain link_button.
        findViewById<DashedUnderlinedTextView>(R.id.link_button).setOnClickListener { v -> val num = activity.resources.getString(R.string.contact_numbers_widget_questions_number)
            AlertDialog.getPhoneNumberCallDialog(activity, num)
                    .show() }
    }

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.blocked_creditcard_cardview, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView!!, this)
        containerView?.findViewById<ConstraintLayout>(R.id.creditcard_blocked_bottom_button)?.setOnClickListener(clickListener)

        gradientType = CardViewLayout.GRADIENT_RED
    }
}
