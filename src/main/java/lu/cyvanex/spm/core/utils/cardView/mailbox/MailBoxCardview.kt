package lu.cyvanex.spm.core.utils.cardView.mailbox

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

/**
 * Mailbox widget card. Reading the mailbox needs an active step-up signature; until the user has
 * one, the card shows a lock.
 */
@SuppressLint("ViewConstructor")
class MailBoxCardview @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    // Nullable because the parent constructor already applies a state, before this is set.
    private val parentActivity: DrawerActivity? = activity

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        // Inflated without attaching, so addView below adds it exactly once.
        containerView = activity.layoutInflater.inflate(R.layout.generic_dashboard_cardview, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).hideSkeleton()
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
        updateCardViewLock()
    }

    /**
     * True while the user has no active step-up status (none loaded yet, or not active).
     */
    fun needToStepUp(): Boolean {
        val stepUpStatus = parentActivity?.spmContext?.model?.user?.stepUpStatus
        return stepUpStatus == null || !stepUpStatus.isActive
    }

    /**
     * Shows the lock icon while a step-up is needed, hides it otherwise.
     */
    fun updateCardViewLock() {
        containerView?.findViewById<ImageView>(R.id.lockicon_dashboard_widget)?.visibility =
            if (needToStepUp()) View.VISIBLE else View.GONE
    }

    override fun applyCardViewState(cardViewState: Long) {
        super.applyCardViewState(cardViewState)
        // The generic state handling hides the lock for enabled cards; the mailbox keeps it while
        // a step-up is needed.
        if (parentActivity != null) {
            updateCardViewLock()
        }
    }
}
