/*
 * Builds a dashboard card whose content comes from the generic dashboard card layout, inflated
 * through the owning drawer activity and added to the card with its loading placeholders hidden.
 */
package lu.cyvanex.spm.core.utils.cardView.dashboard

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

/**
 * Dashboard widget card: the type's icon, title and sublabel with an arrow, opening its screen
 * through clickListener. Its state (enabled, disabled, informational) is set by the caller.
 */
@SuppressLint("ViewConstructor")
class DashboardCardViewLayout @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    /**
     * The drawer activity the card belongs to; init inflates the card content through its layout
     * inflater.
     */
    private val parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        // attachToRoot is false, so inflate returns the inflated root, which is cast to
        // SkeletonConstraintLayout, rather than this card; addView below attaches it.
        containerView = parentActivity.layoutInflater.inflate(R.layout.generic_dashboard_cardview, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).hideSkeleton()
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
    }
}
