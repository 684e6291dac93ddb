package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.app.Activity
import android.text.SpannableString
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import timber.log.Timber

class TradingFragmentImpl : SPMFragment(),
    ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer,
    Mifid2ControllerImpl.Mifid2ControllerConsumer {
    /**
     * Null means no KIID switch has to be checked.
     */
    private var kiidMessage: String? = null
    private var mifid2error = false
    /**
     * Lets the next button enable without an existing security deposit.
     */
    private var securityDepositWillBeCreated = false

    /* ********************** BUSINESS LOGIC ********************************/

    // Enables the next button only when the order is complete and, on the validation step, all required switches are checked
    private fun checkNextButton() {
        // Must run while attached to a TradingActivity with a live view, otherwise the cast or
        // view!! throws.
        val tradingActivity = activity as TradingActivity
        // STOP and LIMIT orders also need a limit value above zero, while BEST needs none because
        // && binds tighter than ||. Any other order type keeps the button disabled, as does a
        // MiFID II error or a missing or non-positive quantity or amount. A missing security
        // deposit is accepted only when one will be created.
        if (!mifid2error && tradingActivity.orderTrading.orderedQuantity != null && tradingActivity.orderTrading.orderedQuantity!! > 0 && tradingActivity.orderTrading.orderedAmount != null && tradingActivity.orderTrading.orderedAmount!! > 0 && (tradingActivity.orderTrading.securityDeposit != null || securityDepositWillBeCreated) && tradingActivity.orderTrading.account != null && (ClientOrderLimitType.BEST == tradingActivity.orderTrading.orderType || (ClientOrderLimitType.STOP == tradingActivity.orderTrading.orderType || ClientOrderLimitType.LIMIT == tradingActivity.orderTrading.orderType) && tradingActivity.orderTrading.limitValue != null && tradingActivity.orderTrading.limitValue!! > 0)
        ) {
            if (clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
                // The KIID switch is required only when a KIID message was set. The suitability
                // and confirmation switches are always required on this step.
                if (view!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked && view!!.findViewById<SwitchMaterial>(R.id.client_order_trading_confirmation_switch).isChecked && (kiidMessage == null || view!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).isChecked)) {
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = true
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.actionColor))
                } else {
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = false
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.disabledActionColor))
                }
            } else {
                // Outside the validation step, a complete order is enough to enable the button.
                view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = true
                view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.actionColor))
            }
        } else {
            view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = false
            view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.disabledActionColor))
        }
    }

    companion object {
        /* ****** LISTENERS ******/
        private val onCancelClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, view: View ->
                Timber.i("annulation de la création de l'ordre")
                fragment.clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm
                val activity = fragment.activity
                activity?.onBackPressed()
            }


        /**
         * On the form step this validates the order. On the validation step it creates the order.
         * On any other step it does nothing.
         */
        private val onNextClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, view: View ->
                if (fragment.clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm) {
                    fragment.validateOrder()
                } else if (fragment.clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
                    // Disabled before creating the order, so a second tap cannot start another
                    // creation from this handler.
                    fragment.view!!.findViewById<MaterialButton>(
                        R.id.client_order_trading_next_button
                    ).isEnabled = false
                    fragment.createOrderAfterCheckingSignatureWithConnectionLostWorkAround()
                }
            }

        private val onRateWarningClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, v: View ->
                val dialog = AlertDialog.getDialog(
                    fragment.requireActivity() as Activity,
                    AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    null,
                    SpannableString(fragment.resources.getString(R.string.clientOrder_info_rate_warning)),
                    null,
                    null
                )
                dialog?.show()
            }
        /**
         * Each switch change re-runs the next-button check.
         */
        private val onFirstSwitchChanged: (TradingFragmentImpl, CompoundButton, Boolean) -> Unit =
            { fragment: TradingFragmentImpl, buttonView: CompoundButton, isChecked: Boolean ->
                fragment.checkNextButton()
            }
        private val onSecondSwitchChanged: (TradingFragmentImpl, CompoundButton, Boolean) -> Unit =
            { fragment: TradingFragmentImpl, button: CompoundButton, isChecked: Boolean ->
                fragment.checkNextButton()
            }
    }
}
