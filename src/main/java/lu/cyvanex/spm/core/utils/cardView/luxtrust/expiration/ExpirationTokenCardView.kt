/*
 * Builds a card with a migration message, a contact phone number, a link to a migration guide and
 * a count of remaining days. init inflates the layout, then branches on the app flavor. "wm" puts
 * the help label alone into text_description_contact, and every other flavor puts the message and
 * help label together into text_description. In both branches, Utilities.getSpannableLinkAndPhone
 * combines the number, the link text and the label with two spans: one opens a call dialog, and
 * the other shows the guide PDF. The layout's link_button always gets the caller's click listener,
 * and text_time_delay finally gets the day count.
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust.expiration

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class ExpirationTokenCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    timeDelay: Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {

    init {
        gradientType = CardViewLayout.GRADIENT_EXP_LTM

        // The layout is inflated without attaching, then added with addView and constrained to
        // this card.
        containerView =
            LayoutInflater.from(context).inflate(R.layout.expiration_token_cardview, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)

        constraintSet.match(containerView as ConstraintLayout, this)

        val mStayedSmsInfo = resources.getString(R.string.luxtrustMobile_label_migration_widget_message)
        // The same string is both the number shown in the text and the number handed to the call
        // dialog.
        val contactPhoneNumberText = resources.getString(R.string.luxtrustMobile_label_migration_tel)


        // Only "wm" gets its own branch, and any other flavor, including an unknown one, takes the
        // else branch.
        when(activity.spmContextImpl.applicativeConstants.flavor) {
            "wm" -> {
                val contactHelpLabel = resources.getString(R.string.luxtrustMobile_label_migration_widget_message_help)
                val migrationGuideLink = resources.getString(R.string.luxtrustMobile_label_migration_guide_link)
                val clickableMigrationGuideLinkSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        AlertDialog.showPDFInNavigator(
                            activity,
                            AlertDialog.CMSResourcePathType.LTM_GUIDE_MIGRATION
                        )
                    }
                }

                // The phone span builds a new call dialog on each tap, and the link span shows the
                // LTM_GUIDE_MIGRATION PDF.
                val spannableCallPhoneNumber = Utilities.getSpannableLinkAndPhone(
                    activity.spmContext,
                    num = contactPhoneNumberText,
                    textLink = migrationGuideLink,
                    contactHelpLabel,
                    clickPhoneListener = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            val phoneNumberCallDialog = AlertDialog.getPhoneNumberCallDialog(
                                activity as Activity,
                                contactPhoneNumberText
                            )
                            phoneNumberCallDialog.show()
                        }
                    },
                    clickLinkListener = clickableMigrationGuideLinkSpan
                )

                // The ?. calls skip setting the text if containerView or the view is null.
                containerView?.findViewById<MaterialTextView>(R.id.text_description_contact)?.text =
                    spannableCallPhoneNumber


                // Without LinkMovementMethod, the spans in this text would not receive taps.
                containerView?.findViewById<MaterialTextView>(R.id.text_description_contact)?.movementMethod =
                    LinkMovementMethod.getInstance()

                (containerView as ConstraintLayout).findViewById<TextView>(lu.cyvanex.spm.retail.R.id.link_button)
                    .setOnClickListener(clickListener)

            }else -> {
                val migrationGuideLink = resources.getString(R.string.luxtrustMobile_label_migration_guide_link)

                val clickableSpanLink: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        AlertDialog.showPDFInNavigator(
                            activity,
                            AlertDialog.CMSResourcePathType.LTM_GUIDE_MIGRATION
                        )
                    }
                }
                // Other flavors show message and help together, separated by one blank line, as
                // message + "\n\n" + help.
                val migrationMessage = resources.getString(R.string.luxtrustMobile_label_migration_widget_message)
                val migrationMessageHelp = resources.getString(R.string.luxtrustMobile_label_migration_widget_message_help)
                val migrationMessageHelpMessageText =
                    migrationMessage + "\n\n" + migrationMessageHelp

                // The same builder is used, with the combined text as the label and the link span
                // passed in the last position.
                val spannableCallPhoneNumber = Utilities.getSpannableLinkAndPhone(
                    activity.spmContext,
                    num = contactPhoneNumberText,
                    textLink = migrationGuideLink,
                    migrationMessageHelpMessageText,
                    clickPhoneListener = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            val phoneNumberCallDialog = AlertDialog.getPhoneNumberCallDialog(
                                activity as Activity,
                                contactPhoneNumberText
                            )
                            phoneNumberCallDialog.show()

                        }
                    },
                    clickableSpanLink
                )

                // This branch writes to text_description, while "wm" writes to
                // text_description_contact.
                containerView?.findViewById<MaterialTextView>(R.id.text_description)?.text = spannableCallPhoneNumber

                containerView?.findViewById<MaterialTextView>(R.id.text_description)?.movementMethod =
                    LinkMovementMethod.getInstance()

                (containerView as ConstraintLayout).findViewById<TextView>(lu.cyvanex.spm.retail.R.id.link_button)
                    .setOnClickListener(clickListener)
            }
        }

        val onlyLeftLabel = resources.getString(R.string.luxtrustMobile_label_migration_widget_only_left)
        // The label is built as prefix, then the number with spaces around it, then the day word.
        // For example, timeDelay 3 gives onlyLeftLabel + " 3 " + the many-days string.
        var timeDelayMessage = onlyLeftLabel

        timeDelayMessage += " $timeDelay "

        // Only values above 1 take the plural string. Values of 1, 0 (the default) or negative all
        // get the one-day string, so 0 reads onlyLeftLabel + " 0 " + the one-day string.
        timeDelayMessage += if(timeDelay > 1){
            resources.getString(R.string.luxtrustMobile_label_migration_widget_many_days)
        }else{
            resources.getString(R.string.luxtrustMobile_label_migration_widget_one_day)
        }
        // The label is set only if containerView and the view are both non-null.
        containerView?.findViewById<MaterialTextView>(R.id.text_time_delay)?.text =
            timeDelayMessage

    }
}
