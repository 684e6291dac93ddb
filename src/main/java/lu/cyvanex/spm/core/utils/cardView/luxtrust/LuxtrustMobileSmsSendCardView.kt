/*
 * Builds a card that confirms an SMS step. All the work runs once in init: it inflates a layout
 * into the card, fills in the given message and phone number, and links a website label to a
 * dialog that can open a URL. It then shows or hides a completion block depending on the app
 * flavor and attaches the caller's listener to the store logo. The only stored state is the
 * activity, which the label's click handler uses later.
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class LuxtrustMobileSmsSendCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    phoneUpdateOrNotMessage : String?,
    phoneNumber: String?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {

    /**
     * The website label's click handler made in init reads this field, so the activity stays
     * reachable after the constructor ends.
     */
    private var parentActivity: DrawerActivity = activity

    init {
        // This card has no background gradient and no left view.
        gradientType = CardViewLayout.GRADIENT_NONE
        super.leftViewVisibility = false

        // The layout is inflated with attachToRoot false and then added by addView below, so it
        // joins the card only once.
        containerView = parentActivity.layoutInflater.inflate(R.layout.luxtrust_mobile_sms_send_success, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()

        addView(containerView)

        // This runs after addView, so the container is already a child of this card when it is
        // constrained to it.
        constraintSet.match(containerView as ConstraintLayout, this)

        // Both texts come straight from the constructor, and a null value shows as empty text.
        findViewById<TextView>(R.id.luxtrust_phone_form_confirmation_you_will_receive_sms_textview).text =
            phoneUpdateOrNotMessage
        findViewById<TextView>(R.id.luxtrust_phone_form_confirmation_phone_textview).text =
            phoneNumber

        val mStayedSmsInfo = resources.getString(R.string.luxtrustMobile_label_phone_stayed_sms_info_1)
        val luxtrustWebsite = resources.getString(R.string.luxtrustMobile_button_luxtrust_website_link)
        // The label shows the website string, but tapping it opens the URL from a separate
        // resource, through the dialog set up below.
        findViewById<DashedUnderlinedTextView>(R.id.luxtrust_phone_numner_form_confirmation).text = luxtrustWebsite

        findViewById<DashedUnderlinedTextView>(R.id.luxtrust_phone_numner_form_confirmation)?.apply {
            setOnClickListener {
                // The URL is not opened directly: it launches only from the dialog's click
                // listener. If getDialog returns null, nothing is shown.
                AlertDialog.getDialog(
                    parentActivity as Activity,
                    AlertDialog.Type.REDIRECT_NAVIGATOR,
                    null,
                    null,
                    DialogInterface.OnClickListener { _, _ ->
                        SPMUtils.launchLink(
                            parentActivity as Activity,
                            this@LuxtrustMobileSmsSendCardView.context,
                            this@LuxtrustMobileSmsSendCardView.resources.getString(R.string.luxtrustMobile_label_luxtrust_pwd_url)
                        )
                    },
                    null
                )?.let {
                    it.show()
                }

            }
        }
        findViewById<TextView>(R.id.luxtrust_phone_form_confirmation_text2_textview).text = mStayedSmsInfo
        // LinkMovementMethod lets link spans in the info string react to taps.
        findViewById<TextView>(R.id.luxtrust_phone_form_confirmation_text2_textview).movementMethod = LinkMovementMethod.getInstance()

        //masquer le bloc qui vous informe que c'est terminé pour WM
        if (activity.getSPMContext().applicativeConstants.flavor == "wm") {
            // Both branches set visibility explicitly, so the result depends only on whether the
            // flavor equals "wm", never on the layout's defaults.
            findViewById<TextView>(R.id.it_is_over).visibility = View.GONE
            findViewById<View>(R.id.lustrust_warning_view).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.it_is_over).visibility = View.VISIBLE
            findViewById<View>(R.id.lustrust_warning_view).visibility = View.VISIBLE
        }


        (containerView as ConstraintLayout).findViewById<ImageButton>(R.id.storeLogo).setOnClickListener(clickListener)

    }
}
