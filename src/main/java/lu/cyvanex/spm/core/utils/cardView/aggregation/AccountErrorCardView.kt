/*
 * Builds a red-gradient error card whose body is inflated from CardviewAggAccountErrorBinding into
 * a SkeletonConstraintLayout and added as the card's only child. Everything happens in the
 * constructor's init, so the card exposes no methods after creation.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggAccountErrorBinding
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class AccountErrorCardView(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {
    private var binding: CardviewAggAccountErrorBinding? = null
    private var cView: SkeletonConstraintLayout = SkeletonConstraintLayout(context)
    init {
        gradientType = CardViewLayout.GRADIENT_RED

        leftViewVisibility = false
        cardViewState = CardViewLayout.ENABLE
        // attachToRoot is false, so the inflated root is not yet a child; addView below is what
        // attaches it.
        binding = CardviewAggAccountErrorBinding.inflate(LayoutInflater.from(context), this, false)
        // The layout's root must be a SkeletonConstraintLayout, or this cast throws
        // ClassCastException.
        cView = binding?.root as SkeletonConstraintLayout

        val margin = 3
        // The skeleton delegate, with a margin of 3, must be set before showSkeleton, since
        // showing relies on it.
        cView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(cView, margin))
        cView.showSkeleton()

        val set = ConstraintSet()

        addView(cView)

        set.match(cView, this)

        cView.hideSkeleton()
    }
}
