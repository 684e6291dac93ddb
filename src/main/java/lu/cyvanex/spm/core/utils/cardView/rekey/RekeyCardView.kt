/*
 * Builds a red-gradient dashboard card from the rekey layout and stretches that layout over the
 * card with a ConstraintSet. Tapping the link button opens a redirect confirmation dialog, and its
 * positive callback opens the login URL. The description text is chosen once, during construction,
 * from the current sub-business line.
 */
package lu.cyvanex.spm.core.utils.cardView.rekey

import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SubBusinessLine

class RekeyCardView @JvmOverloads constructor(
    type: CardViewType,
    listener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CardViewLayout(type, activity.context, listener, attrs, defStyle) {
    init {
        gradientType = CardViewLayout.GRADIENT_RED
        // The layout is inflated without attaching it so that addView below attaches it. The
        // container is added before constraintSet.match is applied to it and to this card.
        containerView = LayoutInflater.from(context).inflate(R.layout.rekey_cardview, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
        (containerView as ConstraintLayout).findViewById<TextView>(lu.cyvanex.spm.retail.R.id.link_button).setOnClickListener {
            // Only the positive-button callback is supplied. The other handlers are null, and if
            // getDialog returns null nothing is shown.
            AlertDialog.getDialog(activity,AlertDialog.Type.REDIRECT_NAVIGATOR, null,null,{ _: DialogInterface?, _: Int ->
                SPMUtils.launchLink(activity, context, Utilities.getLoginUrl(context))
            },null)?.show()
        }
        localizeUI()
    }

    private fun localizeUI() {
        // An identity check on the singleton's enum value: WM gets the token information text, and
        // every other value, including null, gets the rekey text.
        if (SPMMainModelBusLine.getInstance().subBusinessLine === SubBusinessLine.WM) {
            containerView?.findViewById<TextView>(R.id.text_rekey_description)?.text = resources.getString(R.string.widget_token_information_text)
        } else {
            containerView?.findViewById<TextView>(R.id.text_rekey_description)?.text = resources.getString(R.string.widget_token_information_rekey_text)
        }
    }

}
