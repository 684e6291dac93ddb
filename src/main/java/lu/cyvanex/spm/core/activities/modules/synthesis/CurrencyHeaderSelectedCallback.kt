/*
 * Applies a currency picked in the synthesis header. It updates the header text, the fragment's
 * actualCurrency and the primary contract model, then reloads families for that currency.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.widget.TextView
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

internal class CurrencyHeaderSelectedCallback(
    private val textViewSpinner: TextView?,
    private val fragment: SynthesisFragmentImpl
) : (String) -> Unit {
    override fun invoke(currencyLabel: String) {

        // The "default" key is shown and sent to the model as EUR, while fragment.actualCurrency
        // keeps the raw key "default".
        val tempCurrency: String = if (currencyLabel.equals("default", ignoreCase = true)) {
            "EUR"
        } else {
            currencyLabel
        }

        // With a null text view this check always passes, so each call reloads.
        if (textViewSpinner?.text != currencyLabel) {
            fragment.synthesisActivity.showLoader()
            textViewSpinner?.text = tempCurrency
            fragment.actualCurrency = currencyLabel
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.setSelectedCurrencyForSynthesis(tempCurrency);
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.fetchFamiliesLocal(
                fragment.spmContext,
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel,
                "FAMILIES_STATE_CHANGE_SYNTHESIS",
                tempCurrency
            );
        }
    }
}
