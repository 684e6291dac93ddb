/*
 * A card with a green gradient that inflates the discover layout and sets its button and
 * description text from string resources. It passes the click listener to CardViewLayout and also
 * attaches it to the white bottom area, so taps there reach the same handler.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggSynthesisDiscoverBinding
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class DiscoverAggregationCardView(type: CardViewType, clickListener: View.OnClickListener?, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

	private var binding: CardviewAggSynthesisDiscoverBinding? = null

	init {
		gradientType = CardViewLayout.GRADIENT_GREEN
		binding = CardviewAggSynthesisDiscoverBinding.inflate(LayoutInflater.from(context), this, false)
		// containerView comes from CardViewLayout; the cast requires the inflated root to be a
		// ConstraintLayout.
		containerView = binding?.root as ConstraintLayout
		val set = ConstraintSet()

		addView(containerView)
		set.match(containerView as ConstraintLayout, this)

		binding?.spareButton?.text = resources.getString(R.string.aggregation_synthesis_discover_cardview_link)
		binding?.spareDescription?.text = resources.getString(R.string.aggregation_synthesis_discover_cardview_label)
		// When clickListener is null, the bottom area gets no click handler.
		binding?.whiteBottomViewSaving?.setOnClickListener(clickListener)
	}
}
