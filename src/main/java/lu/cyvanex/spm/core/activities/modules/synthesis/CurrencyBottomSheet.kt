/*
 * Shows a bottom sheet with a wheel of currency codes and reports the chosen one through
 * onValueSelected. onViewCreated calls bindView, which builds the labels from data, opens the
 * wheel on the entry matching actualCurrency and wires the button. The wheel's change listener
 * keeps currentCurrency up to date, and the button passes that value to the callback and closes
 * the sheet.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.data.domain.constants.SPMCurrency

class CurrencyBottomSheet(
    val data: List<SPMCurrency>,
    private val actualCurrency: String,
    val onValueSelected: (String) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * The system re-creates a shown sheet with this constructor (a configuration change, a process
     * restored). The caller's currencies and callback are gone then, so that sheet closes.
     */
    constructor() : this(emptyList(), "", {})

    /**
     * The cast throws unless the sheet is attached to a DrawerActivity.
     */
    private val appContext: DrawerActivity
        get() = requireActivity() as DrawerActivity

    /**
     * Holds the key the button will report. It starts as actualCurrency, so validating without
     * moving the wheel returns the caller's value unchanged.
     */
    private var currentCurrency: String = actualCurrency
    /**
     * Wheel position to open on. It stays 0 when no entry matches actualCurrency.
     */
    private var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.currency_bottom_sheet_modal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = 1000

        bindView()

    }

    /**
     * Reads views through requireView, so it works only after onCreateView has returned a view.
     * Example: data keys default, USD, EUR with actualCurrency "usd" give the labels
     * account-currency text, USD, EUR and open the wheel on index 1.
     */
    fun bindView() {
        val currencyStrings: MutableList<String> = arrayListOf()
        data.forEachIndexed { i, currency ->
            if (currency.currency.equals("default", ignoreCase = true)) {
                currencyStrings.add(appContext.getString(R.string.account_summary_accountCurrency))
            } else {
                currencyStrings.add(currency.currency)
            }
            if (actualCurrency.equals(currency.currency, ignoreCase = true))
                // Matching ignores case, and a later match overwrites an earlier one.
                selectedIndex = i
        }

        val arrayCurrencyStrings = currencyStrings.toTypedArray()
        requireView().findViewById<NumberPicker>(R.id.picker).apply {
            minValue = 0
            maxValue = currencyStrings.size - 1
            value = selectedIndex
            displayedValues = arrayCurrencyStrings
            // Blocks focus on the wheel's text field, so values are picked by scrolling rather
            // than typed.
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false

            setOnValueChangedListener { picker, oldVal, newVal ->
                val selectedValue = arrayCurrencyStrings[newVal]
                // The localized account-currency label maps back to the "default" key
                currentCurrency = if (selectedValue.equals(
                        appContext.getString(R.string.account_summary_accountCurrency), ignoreCase = true
                    )) "default" else selectedValue
            }
        }

        requireView().findViewById<MaterialButton>(R.id.validateButton).setOnClickListener {
            onValueSelected.invoke(currentCurrency)
            dismiss()
        }

        appContext.setStartAndEndMargins(requireView().findViewById<MaterialButton>(R.id.validateButton))
    }
}
