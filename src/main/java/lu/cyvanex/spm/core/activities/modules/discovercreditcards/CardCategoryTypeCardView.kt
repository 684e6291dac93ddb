/*
 * Shows a card-type selector card made of a text field that opens a bottom sheet listing three
 * labels when tapped. The labels are loaded once in init into cardTypeList, and that list is read
 * by the sheet, by setSelection and by the label-to-type mapping. When the user picks an entry,
 * its position is stored in selectedIndex, its label is written into the field, and the method
 * callback receives the matching Constants.CardType. setSelection updates the field from outside
 * without calling that callback.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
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
 * The method callback runs only after a pick in the bottom sheet; init and setSelection never
 * invoke it.
 */
class CardCategoryTypeCardView @JvmOverloads constructor(type: CardViewType? , private val method: (cardType: Constants.CardType?)->Unit, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
    private var parentActivity: DrawerActivity = activity
        /**
         * Index into cardTypeList of the label shown in the field; it starts at 0, so a new card
         * shows the placeholder label.
         */
        var selectedIndex = 0
        /**
         * Holds the most recently built sheet; each tap on the field replaces it with a new
         * instance.
         */
        var accountTypeBottomSheet: HoursContactBottomSheet? = null
        private var cardTypeList = ArrayList<CharSequence>()

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        containerView = activity.layoutInflater.inflate(R.layout.cardview_account_type_selection, this, false) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)

        set.match(containerView as ConstraintLayout, this)
        // Order of entries matches the Constants.CardType ordinals used by setSelection
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_placeholder))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_deb_card))
        cardTypeList.add(resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_cred_card))
        containerView?.findViewById<MaterialTextView>(R.id.title)?.text=resources.getString(R.string.creditCard_discover_cards_select_cardview_title)
        containerView?.findViewById <TextInputLayout>(R.id.account_type_block)?.hint=resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_label)
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[selectedIndex])
        // Every tap builds a fresh sheet seeded with the current selectedIndex.
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setOnClickListener { showSpinner() }
        // The open button in the inflated layout is hidden for this card.
        hideOpenAccountButton()
        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    private fun showSpinner() {
        accountTypeBottomSheet = HoursContactBottomSheet(cardTypeList, selectedIndex, { accountType, position ->

                selectedIndex = position
                containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(accountType)
                // Example: picking position 2 puts the credit-card label in the field and passes
                // CREDIT_CARDS to the callback.
                method(getCardTypeForSelection(selectedIndex))

        })

        accountTypeBottomSheet?.show(parentActivity.supportFragmentManager, "accountTypeBottomSheet")
    }
    fun setSelection(cardType: Constants.CardType) {

        // The enum ordinal is used directly as a list index, so it must fall within 0 to 2 for the
        // three loaded labels.
        selectedIndex = cardType.ordinal
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[selectedIndex])
    }
    private fun hideOpenAccountButton(){
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.visibility= View.GONE
    }

    private fun showOpenAccountButton(){
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.visibility= View.VISIBLE
    }


    /**
     * Matches by label text rather than by position, so if two labels resolve to the same string
     * the first branch wins, and a label matching none of them yields null.
     */
    private fun getCardTypeForSelection(selectedIndex:Int): Constants.CardType? {
        val selected= cardTypeList[selectedIndex]
        return when(selected) {
             resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_placeholder) -> Constants.CardType.ALL_CARDS
             resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_deb_card) -> Constants.CardType.DEBIT_CARDS
             resources.getString(R.string.creditCard_discover_cards_select_cardview_dropdown_cred_card) -> Constants.CardType.CREDIT_CARDS
            else -> null
        }
    }
}
