/*
 * Builds a card with no gradient and no left view, whose body is inflated from a layout, added to
 * the card and tied to it through set.match. The one click listener goes to the base card and to
 * the discover button. That button is hidden when the activity's applicative flavor equals "wm".
 */
package lu.cyvanex.spm.core.utils.cardView.luxtrust

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class LuxtrustMobileDiscoverCardView @JvmOverloads constructor(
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

        containerView = parentActivity.layoutInflater.inflate(R.layout.luxtrust_mobile_discover_cardview, this, false) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        (containerView as ConstraintLayout).findViewById<DashedUnderlinedTextView>(R.id.discoverButton).setOnClickListener(clickListener)
        (containerView as ConstraintLayout).findViewById<DashedUnderlinedTextView>(R.id.discoverButton).visibility = if (isWM()) View.GONE else View.VISIBLE
    }

    /**
     * The flavor is compared as an exact string, so any other value, even one differing only in
     * case, leaves the discover button visible.
     */
    private fun isWM(): Boolean {
        return parentActivity.spmContextImpl.applicativeConstants.flavor == "wm"
    }
}
