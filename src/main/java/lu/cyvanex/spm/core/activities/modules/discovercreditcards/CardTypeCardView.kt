/*
 * Shows a card-style picker for five credit card types, reports the user's choice through a
 * callback and recolours the card for a given type. Setup inflates the layout, fills the list of
 * localised labels and shows the label at selectedIndex. A click on the text field opens a bottom
 * sheet over that list. A pick there stores the index, shows the label and maps it back to a
 * CreditCardType for the callback. setSelection goes the other way: it uses the enum ordinal as
 * the list position and applies that type's backgrounds, so list order and enum order must agree.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

/**
 * The method callback receives the type mapped from the picked label, which is null if no known
 * label matches.
 */
class CardTypeCardView @JvmOverloads constructor(
    type: CardViewType?,
    private val method: (Constants.CreditCardType?) -> Unit,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
    /**
     * Kept to reach the activity's layout inflater and its fragment manager for the bottom sheet.
     */
    private val parentActivity = activity
    var accountTypeBottomSheet: HoursContactBottomSheet? = null
    /**
     * Position in cardTypeList of the label shown; starting at 0 shows the first label.
     */
    var selectedIndex = 0
    /**
     * Filled once during setup; each label's position is the index shared by the sheet,
     * setSelection and getCardTypeForSelection.
     */
    private val cardTypeList = ArrayList<CharSequence>()

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
        // Inflated without attaching to this view so that addView below adds it exactly once.
        containerView = parentActivity.layoutInflater.inflate(
            R.layout.cardview_card_type_selection,
            this,
            false
        ) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        // Constrains the inflated container to this view's bounds.
        set.match(containerView as ConstraintLayout, this)
        // The add order sets the indices: VISA_DEBIT label at 0, MC_GOLD 1, MC_PLATINUM 2,
        // MC_ELITE 3, VISA_CLASSIC 4.
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_deb_label))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_gold_label))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_plat_label))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_elite_label))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_class_label))

        containerView?.findViewById<MaterialTextView>(R.id.title)?.text =
            resources.getString(R.string.creditCard_discover_cards_select_cardview_title)
        containerView?.findViewById<TextInputLayout>(R.id.account_type_block)?.hint =
            resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_label)
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[selectedIndex])

        // Each click builds and shows a new bottom sheet.
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setOnClickListener {
            showSpinner()
        }
        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    /**
     * Replaces both the main container background and the top line background for the five listed
     * types; any other type leaves both as they are.
     */
    private fun updateGradient(cardType: Constants.CreditCardType) {
        when (cardType) {
            Constants.CreditCardType.VISA_DEBIT -> {
                containerView?.findViewById<ConstraintLayout>(R.id.main_container)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_debit
                )
                containerView?.findViewById<View>(R.id.top_line)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_green
                )
            }
            Constants.CreditCardType.MC_GOLD -> {
                containerView?.findViewById<ConstraintLayout>(R.id.main_container)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_mc_gold
                )
                containerView?.findViewById<View>(R.id.top_line)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_yellow
                )
            }
            Constants.CreditCardType.MC_PLATINUM -> {
                containerView?.findViewById<ConstraintLayout>(R.id.main_container)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_plat_light
                )
                containerView?.findViewById<View>(R.id.top_line)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_plat
                )
            }
            Constants.CreditCardType.MC_ELITE -> {
                containerView?.findViewById<ConstraintLayout>(R.id.main_container)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_elite
                )
                containerView?.findViewById<View>(R.id.top_line)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_black
                )
            }
            Constants.CreditCardType.VISA_CLASSIC -> {
                containerView?.findViewById<ConstraintLayout>(R.id.main_container)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_vclassic
                )
                containerView?.findViewById<View>(R.id.top_line)?.background = ContextCompat.getDrawable(context,
                    R.drawable.gradient_sky
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Shows a [HoursContactBottomSheet] with all possible card types
     */
    private fun showSpinner() {
        // The sheet gets the current index so it can start on the shown label; i is the picked
        // position in cardTypeList. Picking here does not call updateGradient, so the colours
        // change only through setSelection.
        accountTypeBottomSheet = HoursContactBottomSheet(cardTypeList, selectedIndex) { accountType, i ->
            selectedIndex = i
            containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(accountType)
            // Runs after selectedIndex and the text are updated, so the callback sees the new
            // state.
            method.invoke(getCardTypeForSelection(selectedIndex))
        }
        // The tag names the sheet within the activity's fragment manager.
        accountTypeBottomSheet?.show(parentActivity.supportFragmentManager, "accountTypeBottomSheet")
    }

    /**
     * A null type changes nothing, and method is never invoked from here, so a programmatic
     * selection is not reported back through the callback.
     */
    fun setSelection(cardType: Constants.CreditCardType?) {
        cardType?.let {
            // The ordinal is used directly as the list position; for example, a type whose ordinal
            // is 2 shows the label added third.
            selectedIndex = cardType.ordinal
            containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[selectedIndex])
            updateGradient(it)
        }
    }

    /**
     * Compares the label at index with each label string read again from resources and returns the
     * first match; with two equal labels the earlier branch wins, and a label that matches none
     * yields null.
     */
    private fun getCardTypeForSelection(index: Int): Constants.CreditCardType? {
        return when (cardTypeList[index]) {
            resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_deb_label) -> {
                Constants.CreditCardType.VISA_DEBIT
            }
            resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_gold_label) -> {
                Constants.CreditCardType.MC_GOLD
            }
            resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_plat_label) -> {
                Constants.CreditCardType.MC_PLATINUM
            }
            resources.getString(R.string.creditCard_discover_cards_select_cardview_mc_elite_label) -> {
                Constants.CreditCardType.MC_ELITE
            }
            resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_class_label) -> {
                Constants.CreditCardType.VISA_CLASSIC
            }
            else -> {
                null
            }
        }
    }
}
