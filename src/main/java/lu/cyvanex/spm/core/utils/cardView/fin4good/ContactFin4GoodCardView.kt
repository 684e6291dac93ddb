/*
 * Shows a contact card whose phone-number field, when tapped, records an analytics action and then
 * opens a call dialog for that same number string. The init block turns off the gradient and left
 * view, inflates the layout detached, attaches it and applies constraintSet.match before wiring
 * the click. changeContentDesc can be called afterwards to swap the description between a plain
 * message and one with two bold passages.
 */
package lu.cyvanex.spm.core.utils.cardView.fin4good

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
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

class ContactFin4GoodCardView @JvmOverloads constructor(
    private val activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(
    CardViewType.OPEN_FIN4GOOD_ACCOUNT,
    activity.context,
    null,
    attrs, defStyleAttr
) {

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false


        // Inflated with attachToRoot false so the result is the layout's own root, which the cast
        // to ConstraintLayout needs; addView then attaches it explicitly.
        containerView = activity.layoutInflater.inflate(
            R.layout.fin4good_contact_cardview,
            this, false
        ) as ConstraintLayout

        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)



        (containerView as ConstraintLayout).findViewById<MaterialTextView>(R.id.first_number_value).setOnClickListener {
            // Tracking runs before the dialog is shown, so the event is sent even if the user then
            // cancels the call.
            trackNumberAction(activity.resources.getString(R.string.contact_numbers_widget_questions_number))
            AlertDialog.getPhoneNumberCallDialog(
                activity,
                activity.resources.getString(R.string.contact_numbers_widget_questions_number)
            ).show()
        }
    }

    fun changeContentDesc(selectType: Int) {
        // Only the value 1 selects the plain new message; every other value, including 0 and
        // negatives, takes the bold-formatted branch.
        if (selectType == 1) {
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.contact_description)
                .setText(
                    activity.resources
                        .getString(R.string.account_account_opening_did_you_know_new_message)
                )
        } else {
            val message = activity.resources
                .getString(R.string.account_account_opening_did_you_know_message)
            val lux = activity.resources
                .getString(R.string.account_account_opening_did_you_know_bold)
            val europe = activity.resources
                .getString(R.string.account_account_opening_did_you_know_bold_europe)
            val texte = message
            // Both bold strings must occur inside message: indexOf returns -1 when a substring is
            // missing, and setSpan does not accept a negative start. Only the first occurrence of
            // each is bolded; a match at index 8 with length 10 spans characters 8 to 17, as the
            // end index 18 is exclusive.
            val mywordtoSpan = SpannableStringBuilder(texte)

            // Bold both highlighted parts of the message
            mywordtoSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                texte.indexOf(lux),
                texte.indexOf(lux) + lux.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mywordtoSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                texte.indexOf(europe),
                texte.indexOf(europe) + europe.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            (containerView as ConstraintLayout).findViewById<TextView>(R.id.contact_description)
                .setText(mywordtoSpan, TextView.BufferType.SPANNABLE)
        }

    }

    private fun trackNumberAction(numberDesc: String) {
        // The map carries the tapped number's description under contact and the fixed button name
        // click_to_call, sent along with the event label passed below.
        val additionalData = HashMap<String, String>()
        additionalData["contact"] = numberDesc
        additionalData["button.name"] = "click_to_call"

        val adobeTrackingDataClass = AdobeTrackingDataClass(
            "account_opening",
            null,
            null,
            "click_to_call",
            additionalData,
            BusinessLineToTrack.RETAIL
        )

        AdobeTracking.trackAction(
            "Click on PHONE NUMBER link",
            adobeTrackingDataClass
        )
    }
}
