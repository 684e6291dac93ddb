/*
 * Shows a form card for requesting a new account, with fields for account type, client name,
 * primary contract and currency. Callers fill the fields through the setters after construction.
 * The currency field keeps a list and a selected index, and tapping it opens a bottom sheet that
 * writes the pick back into both. setSelectedCurrency only accepts indices of the current list, so
 * setCurrencyList must come first. The index alone does not change the shown text. The send button
 * gets the clickListener, while the parent receives null.
 */
package lu.cyvanex.spm.core.utils.cardView.fin4good

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.utils.OpeningType

class OpenSavingAccountFormCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    private val activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {


    /**
     * Replaced by a new sheet on every tap of the currency field; holds the last one shown.
     */
    var currencyBottomSheet: HoursContactBottomSheet? = null
    private var currencyList: ArrayList<CharSequence> = arrayListOf()
    /**
     * Index into currencyList of the shown currency; stays 0 until a valid setSelectedCurrency
     * call or a pick in the sheet.
     */
    var selectedIndex: Int = 0

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false


        containerView = activity.layoutInflater.inflate(
            R.layout.cardview_saving_account_form,
            this, false
        ) as ConstraintLayout


        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)


        if (!currencyList.isNullOrEmpty() && selectedIndex < currencyList.size) {
            containerView?.findViewById<TextInputEditText>(R.id.account_currency_edit)
                ?.setText(currencyList[selectedIndex])
        }

        containerView?.findViewById<TextInputEditText>(R.id.account_currency_edit)
            ?.setOnClickListener { showSpinner() }


        containerView?.findViewById<MaterialButton>(R.id.button_send)?.setOnClickListener(
            clickListener
        )


        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    fun setContractType(contractType: OpeningType) {
        // ACCOUNT, FIN4GOOD and SAVINGS each map to a label; any other OpeningType leaves whatever
        // text the field already had.
        when (contractType) {
            OpeningType.ACCOUNT -> {
                containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)
                    ?.setText(
                        resources.getString(
                            R.string.account_account_opening_optiflex_account
                        )
                    )
            }

            OpeningType.FIN4GOOD -> {
                containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)
                    ?.setText(
                        resources.getString(
                            R.string.account_account_opening_fin4good_account
                        )
                    )
            }

            OpeningType.SAVINGS -> {
                containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)
                    ?.setText(
                        resources.getString(
                            R.string.account_account_opening_savings_account
                        )
                    )
            }

            else -> {
            }
        }
    }

    fun setClientName(name: String) {
        containerView?.findViewById<TextInputEditText>(R.id.client_name_edit)
            ?.setText(name)
    }

    fun setPrimaryContract(primaryContract: String) {
        containerView?.findViewById<TextInputEditText>(R.id.primary_contract_edit)
            ?.setText(primaryContract)
    }

    fun setCurrencyList(newCurrencyList: ArrayList<CharSequence>) {
        this.currencyList = newCurrencyList
        // The text is set only when the list is non-empty and the current index still fits. A
        // shorter list with a stale index, such as index 3 with a list of 2, leaves the previous
        // text in place while selectedIndex keeps pointing past the end.
        if (!currencyList.isNullOrEmpty() && selectedIndex < currencyList.size) {
            containerView?.findViewById<TextInputEditText>(R.id.account_currency_edit)
                ?.setText(currencyList[selectedIndex])
        }
    }

    fun setSelectedCurrency(selected: Int) {
        // Out-of-range values are ignored without notice: with three currencies, 5 or -1 leave
        // selectedIndex unchanged.
        if (selected in currencyList.indices)
            this.selectedIndex = selected
    }

    private fun showSpinner() {
        // The sheet receives the current list and index. Its callback stores the chosen position
        // and writes the chosen currency into the field, keeping the two in step.
        currencyBottomSheet =
            HoursContactBottomSheet(currencyList, selectedIndex) { currency, selected ->
                selectedIndex = selected
                containerView?.findViewById<TextInputEditText>(R.id.account_currency_edit)
                    ?.setText(currency)
            }
        currencyBottomSheet?.show(
            activity.supportFragmentManager,
            "currencyBottomSheet"
        )
    }
}
