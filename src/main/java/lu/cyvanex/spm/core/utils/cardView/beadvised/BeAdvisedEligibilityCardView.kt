/*
 * A card view that passes its type, the DrawerActivity's context, the click listener and the style
 * arguments to CardViewLayout, and adds no behavior of its own.
 */
package lu.cyvanex.spm.core.utils.cardView.beadvised

import android.util.AttributeSet
import android.view.View

import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class BeAdvisedEligibilityCardView
@JvmOverloads
constructor(
    type: CardViewType,
    onClickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardViewLayout(type, activity.getContext(), onClickListener, attrs, defStyleAttr)
