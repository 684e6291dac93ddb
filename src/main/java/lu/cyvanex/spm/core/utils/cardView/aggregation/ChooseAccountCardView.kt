/*
 * A card for one account that shows its name, its IBAN when there is one, and a switch. Init
 * inflates the layout into a skeleton container and shows the skeleton while setupCardView fills
 * the fields, then hides it. Toggling the switch reports the card's construction-time position to
 * OnItemCheckListener. It also swaps the card gradient between gradient_global when checked and
 * gradient_black when unchecked.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation

import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggChooseAccountBinding
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.aggregation.AccountListData

class ChooseAccountCardView(activity: DrawerActivity, type: CardViewType, accountData: AccountListData, onItemCheckListener: OnItemCheckListener, position: Int, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardViewLayout(type, activity.context, attrs = attrs, defStyleAttr = defStyleAttr) {

	private var binding: CardviewAggChooseAccountBinding? = null

	private var cView: SkeletonConstraintLayout = SkeletonConstraintLayout(context)

	init {
		gradientType = CardViewLayout.GRADIENT_NONE
		leftViewVisibility = true
		cardViewState = CardViewLayout.ENABLE

		binding = CardviewAggChooseAccountBinding.inflate(LayoutInflater.from(context), this, false)
		// The cast requires the layout root to be a SkeletonConstraintLayout; any other root
		// throws ClassCastException here.
		cView = binding?.root as SkeletonConstraintLayout

		cView.skeletonDelegate = CustomSkeletonWithMarginDelegate(cView, 3)
		cView.showSkeleton()

		val set = ConstraintSet()
		addView(cView)
		set.match(cView, this)

		setupCardView(accountData, onItemCheckListener, position)
	}

	/**
	 * Fills the card with the given account's data.
	 * @param dataItem : The AccountListData corresponding to the card.
	 */
	private fun setupCardView(dataItem: AccountListData, onItemCheckListener: OnItemCheckListener, position: Int) {

		binding?.accountName?.text = dataItem.name
		// Only null hides the IBAN line; an empty string keeps it visible with blank text.
		if (dataItem.iban == null) {
			binding?.iban?.isVisible = false
		} else {
			binding?.iban?.isVisible = true
			binding?.iban?.text = dataItem.iban
		}
		// The listener is attached before the initial state is set below. If setting isChecked
		// changes the switch, this callback already runs during construction and notifies the
		// listener.
		binding?.enabledSwitch?.setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				onItemCheckListener.onItemCheck(position)
				applyGradientDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_global))
			} else {
				onItemCheckListener.onItemUncheck(position)
				applyGradientDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_black))
			}
		}
		// A null enabled flag counts as unchecked.
		binding?.enabledSwitch?.isChecked = dataItem.enabled == true
		// The gradient is set here as well, because the callback above fires only when the switch
		// state actually changes.
		if (dataItem.enabled == true) {
			applyGradientDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_global))
		} else {
			applyGradientDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_black))
		}

		cView.hideSkeleton()
	}

	/**
	 * Both callbacks receive the position given to the constructor, not a position looked up when
	 * the switch is toggled.
	 */
	interface OnItemCheckListener {
		fun onItemCheck(item: Int)
		fun onItemUncheck(item: Int)
	}
}
