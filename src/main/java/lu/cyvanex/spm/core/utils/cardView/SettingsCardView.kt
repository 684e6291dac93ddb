/*
 * Builds a settings card for a DrawerActivity. The CardViewLayout base receives the type, context
 * and click listener, and the constructor then turns the gradient off, shows the left view and
 * inflates a skeleton-capable layout as the card's content.
 */
package lu.cyvanex.spm.core.utils.cardView

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class SettingsCardView: CardViewLayout {

    /**
     * Assigned in the only constructor, which makes a non-null, uninitialised var legal. It
     * supplies the layout inflater.
     */
    private var parentActivity: DrawerActivity

    var needStepUp = false

    @JvmOverloads
    constructor(
        type: CardViewType,
        clickListener: View.OnClickListener?,
        activity: DrawerActivity,
        needStepUp: Boolean = false,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(type, activity.context, clickListener, attrs, defStyleAttr) {
        parentActivity = activity
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        this.needStepUp = needStepUp
        // Inflating with attachToRoot false returns the layout's root view itself, which the cast
        // requires, and the view is then attached with addView. A root that is not a
        // SkeletonConstraintLayout makes the cast throw ClassCastException.
        containerView = parentActivity.layoutInflater.inflate(R.layout.generic_dashboard_cardview, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as SkeletonConstraintLayout, 3))
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
    }
}
