/*
 * Shows an error card whose body is inflated from a layout, with a support-contact line that turns
 * a phone number into a tappable link. The number is picked by the applicative flavor and wrapped
 * with the support label by Utilities.getSpannablePhone. Tapping it opens a call dialog for that
 * same number.
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.widget.TextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class LuxtrustMobileErrorCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {
    private val parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        containerView = parentActivity.layoutInflater.inflate(R.layout.luxtrust_mobile_error, this, false) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        // Only the exact flavor "wm" selects the first number; every other flavor gets the second,
        // and the same string is used both for display and for the dialog.
        val phoneNumberStr = if (activity.spmContextImpl.applicativeConstants.flavor == "wm") "(+352) 555 01 99" else "(+352) 555 01 00"
        val spannableCallLink = Utilities.getSpannablePhone(activity.spmContext, phoneNumberStr, resources.getString(R.string.luxtrustMobile_label_supportcontact), object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The activity is cast to SettingsActivity only when the link is tapped, so the
                // dialog relies on this card being hosted by that activity.
                AlertDialog.getPhoneNumberCallDialog(activity as SettingsActivity, phoneNumberStr).show()
            }
        })
        findViewById<TextView>(R.id.luxtrust_phone_form_too_old_certificate_textview_call).text = spannableCallLink
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would never fire.
        findViewById<TextView>(R.id.luxtrust_phone_form_too_old_certificate_textview_call).movementMethod = LinkMovementMethod.getInstance()
    }
}
