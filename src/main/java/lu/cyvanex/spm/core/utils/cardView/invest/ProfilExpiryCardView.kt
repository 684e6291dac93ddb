/*
 * Builds a card with a red gradient and two buttons. The link button opens a redirect dialog, and
 * only confirming that dialog launches the login URL from Utilities. The second button asks the
 * hosting fragment to remove this widget, which only works when that fragment is a
 * DashboardFragment.
 */
package lu.cyvanex.spm.core.utils.cardView.invest

import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardFragment
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog as al
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class ProfilExpiryCardView @JvmOverloads constructor(type: CardViewType, clickListener: View.OnClickListener?, activity: DrawerActivity, fragment: SPMFragment, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    init {
        this.gradientType = GRADIENT_RED

        this.containerView = LayoutInflater.from(context).inflate(R.layout.profile_expiry_cardview, this, false) as ConstraintLayout
        val cs = ConstraintSet()
        this.addView(this.containerView)
        cs.match(this.containerView as ConstraintLayout, this)
        (this.containerView as ConstraintLayout).findViewById<TextView>(lu.cyvanex.spm.retail.R.id.link_button).setOnClickListener {
            val dialog = al.getDialog(
                activity,
                al.Type.REDIRECT_NAVIGATOR,
                null,
                null,
                DialogInterface.OnClickListener { _, _ ->
                    SPMUtils.launchLink(activity, context, Utilities.getLoginUrl(context))
                },
                null)
            // getDialog can return null, in which case tapping the link has no visible effect.
            dialog?.show()
        }
        (this.containerView as ConstraintLayout).findViewById<TextView>(R.id.leave_me_alone_button).setOnClickListener {
            // With any other fragment type the tap is ignored and the card stays on screen.
            if (fragment is DashboardFragment) fragment.removeMifidProfilEpiryWidget()
        }
    }
}
