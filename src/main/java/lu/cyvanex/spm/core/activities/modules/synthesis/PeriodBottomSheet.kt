/*
 * Shows a bottom sheet with a wheel of credit card period labels and reports the chosen period and
 * its index through onValueSelected. bindView picks a fallback period and fills the wheel from the
 * labels. On click, it turns the wheel position back into a period by label, then calls back and
 * closes the sheet.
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
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod

class PeriodBottomSheet(
    val data: List<SPMCreditCardsPeriod>,
    private val actualPeriod: SPMCreditCardsPeriod?,
    var selectedIndex: Int = 0,
    val onValueSelected: (SPMCreditCardsPeriod, Int) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * The system re-creates a shown sheet with this constructor (a configuration change, a process
     * restored). The caller's periods and callback are gone then, so that sheet closes.
     */
    constructor() : this(emptyList(), null, 0, { _, _ -> })

    /**
     * The cast throws unless the hosting activity is a DrawerActivity.
     */
    private val appContext: DrawerActivity
        get() = requireActivity() as DrawerActivity

    /**
     * Period to report. It is kept as a fallback when the wheel position has no label.
     */
    private var currentPeriod: SPMCreditCardsPeriod? = null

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

    private fun bindView() {
        if (data.isNotEmpty()) {
            currentPeriod = data[0]
        }

        // A given actualPeriod overrides the first period even if data does not contain it. The
        // wheel still opens at selectedIndex, which is set independently.
        if (actualPeriod != null) {
            currentPeriod = actualPeriod
        }

        val periodsStrings: MutableList<String> = arrayListOf()
        for (period: SPMCreditCardsPeriod in data) {
            periodsStrings.add(period.label)
        }
        val periodStringsArray = periodsStrings.toTypedArray()
        // Ensures at least one wheel value, so maxValue never drops below minValue on empty data.
        val numValues = if (periodsStrings.size < 1) 1 else periodsStrings.size
        val numberPicker = requireView().findViewById<NumberPicker>(R.id.picker)
        numberPicker.apply {
            minValue = 0
            maxValue = numValues - 1
            value = selectedIndex
            displayedValues = if (periodStringsArray.isEmpty()) null else periodStringsArray
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false
        }

        requireView().findViewById<MaterialButton>(R.id.validateButton).setOnClickListener {
            val selectedIndex = numberPicker.value
            val selectedValue = periodStringsArray.getOrNull(selectedIndex)
            // A missing label keeps the fallback period. With empty data and an actualPeriod, the
            // callback receives actualPeriod with index 0.
            if (selectedValue != null) {
                currentPeriod = findPeriodForString(selectedValue)
            }

            currentPeriod?.let { onValueSelected.invoke(it, getIndexForPeriod()) }

            dismiss()
        }

        appContext.setStartAndEndMargins(requireView().findViewById<MaterialButton>(R.id.validateButton))
    }

    /**
     * Returns the last index whose period equals currentPeriod, or 0 when none does, so a period
     * absent from data is reported at index 0.
     */
    private fun getIndexForPeriod(): Int {
        var index = 0
        data.forEachIndexed { i, period ->
            if (period == currentPeriod) {
                index = i
            }
        }
        return index
    }

    /**
     * Looks periods up by label. When labels repeat, the first period with that label wins.
     */
    private fun findPeriodForString(periodString: String): SPMCreditCardsPeriod? {
        for (period in data) {
            if (period.label == periodString) {
                return period
            }
        }
        return null
    }

}
