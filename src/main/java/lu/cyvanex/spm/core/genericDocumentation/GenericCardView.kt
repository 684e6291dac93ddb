/*
 * Builds a card on CardViewLayout with no gradient and a visible left view, whose body is a
 * SkeletonConstraintLayout inflated from generic_cardview_layout and left in skeleton state from
 * construction. The inflated body is added as a child and then passed with this card to
 * constraintSet.match.
 */
package lu.cyvanex.spm.core.genericDocumentation

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class GenericCardView @JvmOverloads constructor(
    activity: DrawerActivity,
    type: CardViewType,
    clickListener: View.OnClickListener?,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : CardViewLayout(type, activity.context, clickListener, attributeSet, defStyle) {
    /**
     * Kept so the init block can use the activity's layoutInflater.
     */
    private var parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true

        // attachToRoot is false, so the view is added explicitly below; the cast throws
        // ClassCastException if the layout root is not a SkeletonConstraintLayout.
        containerView =
            parentActivity.layoutInflater.inflate(
                R.layout.generic_cardview_layout,
                this,
                false
            ) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(
            CustomSkeletonWithMarginDelegate(containerView as SkeletonConstraintLayout, 3)
        )
        (containerView as SkeletonConstraintLayout).showSkeleton()
        val constraintSet = ConstraintSet()
        // Added before match so the body already has this card as its parent.
        addView(containerView)
        constraintSet.match(containerView as SkeletonConstraintLayout, this)
    }
}
