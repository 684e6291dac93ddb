/*
 * Builds a contact card with two tappable phone numbers, a questions line and a card-blocking
 * line. Each tap reads the number from string resources, sends a tracking action carrying that
 * number and opens a call dialog for it. Setting contactType to the small variant after
 * construction hides the card-blocking container.
 */
package lu.cyvanex.spm.core.utils.cardView.contact

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class UseFullNumbersCardview @JvmOverloads constructor(
    type: CardViewType,
    listener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, listener, attrs, defStyleAttr) {

    private var parentActivity: DrawerActivity

    companion object {
        /**
         * Only CONTACT_TYPE_SMALL has a branch in applyContactType; the full value changes
         * nothing.
         */
        const val CONTACT_TYPE_FULL = 0L
        const val CONTACT_TYPE_SMALL = 1L
    }


    /**
     * The initializer writes the field directly without running the setter. The variant only takes
     * effect when it is assigned after construction, once the layout is inflated.
     */
    var contactType = CONTACT_TYPE_FULL
        set(value) {
            field = value
            applyContactType(value)
        }

    // The small variant hides the card blocking number
    private fun applyContactType(value: Long) {
        // There is no branch that shows the container again, so assigning full after small leaves
        // it hidden.
        when (value) {
            CONTACT_TYPE_SMALL -> {
                findViewById<ConstraintLayout>(R.id.card_blocking_container)?.visibility =
                    View.GONE
            }
        }
    }

    init {
        parentActivity = activity
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        // Inflated without attaching, then attached with addView and kept in containerView, which
        // the number lookups below cast back to ConstraintLayout.
        val v = parentActivity.getLayoutInflater().inflate(R.layout.cardview_usefull_numbers, this, false) as ConstraintLayout
        containerView = v
        val layoutSet = ConstraintSet()
        addView(containerView)
        layoutSet.match(containerView as ConstraintLayout, this)

        // Alias for this, so the click lambdas can call the private tracking method.
        val clickListener = this
        val question = (containerView as ConstraintLayout).findViewById<MaterialTextView>(R.id.first_number_value)
        question.setOnClickListener {
            // Read when the user taps. The same string goes to tracking and to the call dialog.
            val number: String = activity.resources.getString(R.string.contact_numbers_widget_questions_number)
            clickListener.trackNumberClickAction(number)
            AlertDialog.getPhoneNumberCallDialog(activity, number).show()

        }
        val blocked = (containerView as ConstraintLayout).findViewById<MaterialTextView>(R.id.second_number_value)
        blocked.setOnClickListener {
            val number: String = activity.resources.getString(R.string.contact_numbers_widget_card_blocked_number)
            clickListener.trackNumberClickAction(number)
            AlertDialog.getPhoneNumberCallDialog(activity, number).show()
        }
    }


    private fun trackNumberClickAction(num: String) {
        val stateData = HashMap<String, String>()
        // The dialed number itself is sent under contact.type, next to the fixed click_to_call
        // button name.
        stateData["contact.type"] = num
        stateData["button.name"] = "click_to_call"
        val dataClass = AdobeTrackingDataClass(
            "contact_form",
            null,
            null,
            "click_to_call",
            stateData,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Click on PHONE NUMBER link", dataClass)
    }

}
