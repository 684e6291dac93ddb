/*
 * Builds a card whose body is inflated from a layout and wires two listeners. storeClickListener
 * goes to the store logo button. passwordForgottenListener goes to the base card and to the
 * get-info button, so both share one listener.
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust

import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class LuxtrustMobilePasswordForgottenCardView @JvmOverloads constructor(
    type: CardViewType,
    storeClickListener: OnClickListener?,
    passwordForgottenListener: OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, passwordForgottenListener, attrs, defStyleAttr) {
    private val parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        containerView = parentActivity.layoutInflater.inflate(R.layout.luxtrust_mobile_password_forgotten_cardview, this, false) as ConstraintLayout
        val set = ConstraintSet()
        // inflate was told not to attach, so the body becomes a child of the card only here, and
        // set.match runs after it has been added.
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        (containerView as ConstraintLayout).findViewById<ImageButton>(R.id.storeLogo).setOnClickListener(storeClickListener)
        (containerView as ConstraintLayout).findViewById<Button>(R.id.getInfoButton).setOnClickListener(passwordForgottenListener)
    }
}
