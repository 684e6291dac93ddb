package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.text.SpannableString
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

// This file shows one part of the TradingFragmentImpl class. This part holds the
// limit and stop-loss parameter display, and the alert dialogs shown for errors.
// Members used here but declared elsewhere in the class:
//   fun setClientOrderStep(clientOrderStep: ClientOrderTradingFragment.ClientOrderStep)
//   private fun checkNextButton()
//   fun hideLoaderHelper()
//   private fun calculateQuantityAmount(clientOrderInputMode: ClientOrderInputMode?, value: BigDecimal?, shouldFormat: Boolean)
//   fun setupDatePicker()
//   fun backAction()
class TradingFragmentImpl : SPMFragment(),
                            ClientOrderTradingFragment,
                            MifidControllerImpl.MifidControllerConsumer,
                            Mifid2ControllerImpl.Mifid2ControllerConsumer
{
    private fun displayLimitTypeParameters() {
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.limitStopRateLabel)?.text = getString(R.string.clientOrder_label_limit_rate)

        (activity as TradingActivity?)?.limitStopRateValue = ""
        // The field is filled from the activity's stored rate right after that rate is reset, so
        // the field and the stored value stay in step.
        view?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((activity as TradingActivity?)?.limitStopRateValue)

        setupDatePicker()

        // Runs last, after the rate reset and the date picker setup.
        calculateForChangeLimit()
    }

    private fun displayStopLossTypeParameters() {
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.limitStopRateLabel)?.text = getString(R.string.clientOrder_label_stop_rate)

        (activity as TradingActivity?)?.limitStopRateValue = ""
        // This is the same reset as for limit orders. Stop-loss reuses the limit/stop field, and
        // only the label differs.
        view?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((activity as TradingActivity?)?.limitStopRateValue)

        setupDatePicker()

        calculateForChangeLimit()
    }

    override fun showGenericError() {
        // requireActivity throws if the fragment is not attached. The loader is hidden and the
        // state is set before going back.
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, { _, _ ->
            hideLoaderHelper()
            SPMMainModelBusLine.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE)
            backAction()
        }, null)
        // If getDialog returns null, nothing is shown and the callback never runs.
        dialog?.show()
    }
    override fun showGenericInvalidSignatureError() {
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null, SpannableString(requireActivity().getString(R.string.clientOrder_error_OPR_SIGNATURE_VALIDATION_FAILED)), { _, _ ->
            if (SPMMainModelBusLine.getInstance().getApp2AppState() == App2AppState.EXECUTE) {
                // Only in the EXECUTE state does this error reset the state to VALIDATE_SIGNATURE
                // and return to the form step before going back. Any other state falls through to
                // the activity's back handling.
                SPMMainModelBusLine.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE)
                setClientOrderStep(ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm)
                backAction()

            } else {
                activity?.onBackPressed()
            }
            // Runs in both branches, after the step and state changes, so the next button is
            // checked against them.
            checkNextButton()
        }, null)
        dialog?.show()
    }
    override fun showAssetError() {
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.RETRIEVE_MARKET_DATA_ERROR, null, null, { _, _ ->
            backAction()
        }, null)
        dialog?.show()
    }

    private fun calculateForChangeLimit() {
        // Passes no input mode and no value, with formatting on.
        calculateQuantityAmount(null, null, true)
    }
}
