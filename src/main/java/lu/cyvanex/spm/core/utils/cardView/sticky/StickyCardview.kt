/*
 * Builds a dashboard card without a click listener, inflating its content through view binding and
 * filling the icon, title and sublabel from its CardViewType. Each field is set only when the type
 * provides a non-empty value; otherwise the layout's default stays.
 */
package lu.cyvanex.spm.core.utils.cardView.sticky

import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.StickyCardviewBinding
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class StickyCardview @JvmOverloads constructor(
    type: CardViewType,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CardViewLayout(type, activity.context,null, attrs, defStyle) {

    /**
     * Kept public and nullable so callers can reach the bound views after construction.
     */
    var binding: StickyCardviewBinding? = null

    init {
        binding = StickyCardviewBinding.inflate(LayoutInflater.from(context), this, false )
        containerView = binding?.root
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
            if (cardViewType?.iconName != null && cardViewType?.iconName != "") {
                // The drawable is looked up by name at runtime. getIdentifier returns 0 when no
                // drawable has that name, and setBackgroundResource(0) then clears the background.
                val id = context.resources.getIdentifier(
                    getCardIcon(cardViewState),
                    "drawable",
                    context.packageName
                )
                binding?.iconDashboardWidget?.setBackgroundResource(id)
            }
            // A title of 0 means no string resource, so the layout text is kept.
            if (cardViewType?.title != null && cardViewType?.title != 0) {
                binding?.title?.text = cardViewType?.let { context.resources.getString(it.title) }
            }
            if (cardViewType?.sublabel != null && cardViewType?.sublabel != 0) {
                binding?.sublabelDashboardWidget?.text = cardViewType?.let{ context.resources.getString(it.sublabel)}
            }
    }
}
