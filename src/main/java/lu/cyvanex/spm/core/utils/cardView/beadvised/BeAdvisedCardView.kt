/*
 * A card view built from a DrawerActivity: it hands the card type, the activity's context and the
 * click listener to CardViewLayout, and it holds one optional broadcast receiver.
 */
package lu.cyvanex.spm.core.utils.cardView.beadvised

import android.content.BroadcastReceiver
import android.util.AttributeSet
import android.view.View

import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class BeAdvisedCardView
@JvmOverloads
constructor(
    type: CardViewType,
    onClickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardViewLayout(type, activity.getContext(), onClickListener, attrs, defStyleAttr) {
    // This starts as null, and nothing in this class assigns or registers it.
    var myReceiver: BroadcastReceiver? = null
}
