/*
 * Builds one contact card for the login contact screen. The card type and click listener go to
 * CardViewLayout, and the card's content comes from the generic dashboard card layout, inflated
 * through the hosting DrawerActivity. That inflated container is then added as the card's only
 * child and constrained to it.
 */
package lu.cyvanex.spm.core.activities.login.contact

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

@SuppressLint("ViewConstructor")
class ContactCardViewLayout @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :

    CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {
    private var parentActivity: DrawerActivity = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        containerView = (parentActivity.layoutInflater.inflate(R.layout.generic_dashboard_cardview,this,false) as SkeletonConstraintLayout)
        (containerView as SkeletonConstraintLayout).hideSkeleton()
        val set = ConstraintSet()
        // The container is added before the constraint set is applied, so it is already a child of
        // this card when matched against it.
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout,this)
    }
}
