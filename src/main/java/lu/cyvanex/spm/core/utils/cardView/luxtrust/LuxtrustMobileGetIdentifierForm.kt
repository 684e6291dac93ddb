/*
 * Builds a phone-identifier form card: the body is inflated from a layout and the help text is
 * rebuilt so the support number in it becomes a link opening a call dialog. The send button gets
 * clickListener, while the base card receives null. If the chosen number is not found in the text,
 * the text is shown unchanged.
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.utils.network.logError.LogError

class LuxtrustMobileGetIdentifierForm @JvmOverloads constructor(
    type: CardViewType,
    clickListener: OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
    private val parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        containerView = parentActivity.layoutInflater.inflate(R.layout.luxtrust_mobile_client_phone_number, this, false) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        val old = resources.getString(R.string.luxtrustMobile_label_incorrectnumber)
        // Non-breaking spaces in the resource become plain ones, so the plain-spaced number can be
        // found by contains and indexOf.
        val text = old.replace("\u00A0", " ")

        val phoneNumberStr = if (activity.spmContextImpl.applicativeConstants.flavor == "wm") "(+352) 555 01 99" else "(+352) 555 01 00"
        // Each space becomes a non-breaking one so the shown number does not wrap across lines;
        // the call dialog still receives the plain string.
        val phoneNumberStrWithNonBreakingSpaces = phoneNumberStr.replace(" ", "\u00A0")
        var spannableCallLink = SpannableString(text)
        if (text.contains(phoneNumberStr)) {
            // Keep the text up to the phone number, followed by the number written with non-breaking spaces
            val beforePhoneNumberString = text.substring(0, text.indexOf(phoneNumberStr))
            val withoutNonBreakingSpaces = beforePhoneNumberString + phoneNumberStrWithNonBreakingSpaces
            spannableCallLink = SpannableString(withoutNonBreakingSpaces)
            if (withoutNonBreakingSpaces.contains(phoneNumberStrWithNonBreakingSpaces)) {
                val call = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        AlertDialog.getPhoneNumberCallDialog(activity as SettingsActivity, phoneNumberStr).show()
                    }
                }

                if (withoutNonBreakingSpaces.indexOf(phoneNumberStrWithNonBreakingSpaces) != -1) {
                    // The span covers exactly the number's characters, and
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
                    spannableCallLink.setSpan(call, withoutNonBreakingSpaces.indexOf(phoneNumberStrWithNonBreakingSpaces), (withoutNonBreakingSpaces.indexOf(phoneNumberStrWithNonBreakingSpaces) + phoneNumberStrWithNonBreakingSpaces.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Sends the method name and line number taken from stack frame index 2 to the
                    // server through LogError.
                    LogError.logDataProtectionErrorToServer(activity.spmContext, javaClass.name, Thread.currentThread().stackTrace[2].methodName, Thread.currentThread().stackTrace[2].lineNumber)
                }
            }
        }

        findViewById<TextView>(R.id.textview_call).text = spannableCallLink
        // LinkMovementMethod is what routes taps on the text to the span's onClick.
        findViewById<TextView>(R.id.textview_call).movementMethod = LinkMovementMethod.getInstance()

        (containerView as ConstraintLayout).findViewById<Button>(R.id.luxtrust_phone_form_send_button).setOnClickListener(clickListener)
    }
}
