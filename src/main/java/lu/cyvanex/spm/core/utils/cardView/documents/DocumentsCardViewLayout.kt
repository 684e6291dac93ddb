package lu.cyvanex.spm.core.utils.cardView.documents

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * E-documents widget card. Its title depends on whether the selected contract receives its
 * documents online only (dematerialised): a customer still on paper is invited to switch. The
 * title is refreshed when that status arrives.
 */
@SuppressLint("ViewConstructor")
class DocumentsCardViewLayout @JvmOverloads constructor(
    activity: DrawerActivity,
    type: CardViewType,
    documentsCardViewClickListener: View.OnClickListener?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, documentsCardViewClickListener, attrs, defStyleAttr) {

    // Nullable because the parent constructor already applies a state, which reads the status,
    // before this is set.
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

        // The status is fetched when the contract loads; the title follows it.
        SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.dematerialisationStatus?.observe(activity) {
            applyCardViewState(cardViewState)
        }
    }

    /**
     * False only when the selected contract is known to still receive paper documents
     * ("NOTDEMAT"). The wm flavor has no paperless offer, so it always gets the documents title.
     */
    fun getDematStatus(): Boolean {
        if (parentActivity?.spmContext?.applicativeConstants?.flavor.equals("wm", ignoreCase = true)) {
            return true
        }
        val status = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.dematerialisationStatus?.value
        return status != "NOTDEMAT"
    }
}
