/*
 * Shows a bottom sheet with a wheel of text items and, when the button is pressed, reports the
 * chosen item and its index through onValueSelected. bindView turns data into display strings and
 * opens the wheel at selectedIndex. On click, it maps the wheel position back to an item of data,
 * then calls back and closes the sheet.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity

class HoursContactBottomSheet(
    val data: ArrayList<CharSequence>,
    var selectedIndex: Int = 0,
    val onValueSelected: (CharSequence, Int) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * The system re-creates a shown sheet with this constructor (a configuration change, a process
     * restored). The caller's items and callback are gone then, so that sheet closes.
     */
    constructor() : this(arrayListOf(), 0, { _, _ -> })

    /**
     * The cast throws unless the sheet is hosted by a DrawerActivity.
     */
    private val appContext: DrawerActivity
        get() = requireActivity() as DrawerActivity

    /**
     * Item to report. bindView sets it to the first item when data is not empty, and each click
     * replaces it.
     */
    private var currentPeriod: CharSequence? = null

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

        val periodsStrings: MutableList<String> = arrayListOf()
        for (item:CharSequence in data) {
            periodsStrings.add(item.toString())
        }

        val periodStringsArray = periodsStrings.toTypedArray()

        val numberPicker = requireView().findViewById<NumberPicker>(R.id.picker)
        numberPicker.apply {
            minValue = 0
            // Empty data still gives a one-value range, 0 to 0, and no labels are set, so the
            // wheel shows the bare number.
            maxValue = maxOf(periodsStrings.size - 1, 0)
            value = selectedIndex
            displayedValues = periodStringsArray.takeIf { it.isNotEmpty() }
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false
        }

        requireView().findViewById<MaterialButton>(R.id.validateButton).setOnClickListener {
            val selectedIndex = numberPicker.value
            val selectedValue = periodStringsArray.getOrNull(selectedIndex)
            // When the wheel position has no string, or the string matches no item, currentPeriod
            // becomes null. The callback is then skipped, and the sheet still closes.
            currentPeriod = selectedValue?.let { findPeriodForString(it) }

            currentPeriod?.let { onValueSelected.invoke(it, getIndexForPeriod()) }

            // These log lines bracket dismiss, so both ends of the call show in the log.
            Log.i("BottomSheetDialog", "Starting dismiss in HoursContactBottomSheet")
            dismiss()
            Log.i("BottomSheetDialog", "Ending dismiss in HoursContactBottomSheet")
        }

        appContext.setStartAndEndMargins(requireView().findViewById<MaterialButton>(R.id.validateButton))
    }

    /**
     * Returns the last index whose item equals currentPeriod, or 0 when none does. With data a, b,
     * a and currentPeriod a, it returns 2 even if the wheel stood on 0.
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
     * Returns the first item equal to the string, or null.
     */
    private fun findPeriodForString(periodString: String): CharSequence? {
        for (period in data) {
            if (period == periodString) {
                return period
            }
        }
        return null
    }

}
