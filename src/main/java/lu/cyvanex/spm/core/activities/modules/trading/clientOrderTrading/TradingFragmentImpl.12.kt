package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import java.text.NumberFormat
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.login.SignOrelyFragmentImpl
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.anim.SPMAnimation
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext
import lu.cyvanex.spm.data.domain.authentication.signature.AASSignatureType
import lu.cyvanex.spm.data.domain.authentication.tanchallenge.SPMSignatureChallengeResponse
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

// This file holds the last part of TradingFragmentImpl: the signature and Luxtrust flow,
// keyboard focus and touch handling, order validation, the expiration date picker listener,
// and a companion with the order-context helper. Members used here but declared in other parts:
// fun getExpirationDateDialog(): DatePickerDialog?
// fun createOrder()
class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer,
    Mifid2ControllerImpl.Mifid2ControllerConsumer {
    private var view: LinearLayout? = null
    private var orelyTokenSubFragment: SignOrelyFragmentImpl? = null
    private var clientOrderStep: ClientOrderTradingFragment.ClientOrderStep? = null
    private var app2AppState: App2AppState? = null
    private val numberFormat = NumberFormat.getInstance()
    private var expirationDateDialog: DatePickerDialog? = null
    private var keyboardOnTouchListener: View.OnTouchListener? = null
    private var keyboardFocusChange: View.OnFocusChangeListener? = null

    fun showSignatureFragment() {
        val tradingActivity = activity as TradingActivity
        // The state and step are set before the signature screen starts.
        app2AppState = App2AppState.VALIDATE_SIGNATURE
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        SPMMainModelBusLine.getInstance().clientOrderTradingModel = tradingActivity.orderTrading

        (activity as TradingActivity?)?.showLoader()

        val signatureCertifiedFragment = Intent(activity, GenericSignatureActivity::class.java)
        signatureCertifiedFragment.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        )

        signatureCertifiedFragment.putExtra(
            "CALL_USAGE_ARG",
            CallUsage.Signature.value
        )

        signatureCertifiedFragment.putExtra(
            "BUS_CONSTANT_ARG",
            "CREATE_ORDER"
        )
        // The context extra is added only when an order exists; its value can still be null.
        if (tradingActivity.orderTrading != null) signatureCertifiedFragment.putExtra(
            "ORELY_CHALLENGE_CONTEXT_ARG",
            orelyContextForTrading(tradingActivity.orderTrading) as Serializable?
        )
        // Started from the activity, so the result for request code 101 arrives in the activity's
        // onActivityResult, not this fragment's.
        requireActivity().startActivityForResult(
            signatureCertifiedFragment,
            101
        )
    }


    fun signLuxtrust(signatureChallengeResponse: SPMSignatureChallengeResponse) {
        val tradingActivity = activity as TradingActivity
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The form buttons are hidden so the signing sub-fragment drives the next step.
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.visibility = View.GONE
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_cancel_creation_order_button)!!.visibility = View.GONE
        orelyTokenSubFragment = SignOrelyFragmentImpl()
        if (tradingActivity.orderTrading != null) {
            val orelyContext = orelyContextForTrading(tradingActivity.orderTrading)
            orelyTokenSubFragment!!.setOrelyChallengeContext(orelyContext)
        }
        orelyTokenSubFragment!!.setBusToUse("CREATE_ORDER")
        orelyTokenSubFragment!!.setAasSignatureType(AASSignatureType.TRADING)
        fragmentTransaction.add(
            lu.cyvanex.spm.retail.R.id.client_order_trading_fragment_form_container,
            orelyTokenSubFragment as Fragment, "clientOrderTradingAccount"
        )
        // Back removes the signing sub-fragment.
        fragmentTransaction.addToBackStack("clientOrderTradingAccount")
        fragmentTransaction.commit()
        SPMAnimation.animFadeIn(
            getSPMContextImpl().contextSingleton.context,
            getView()?.findViewById(R.id.client_order_trading_fragment_form_container)
        )
    }

    fun hideKeyboard(view: View) {
        requireView().requestFocus()
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setupOnFocusChangeListener() {
        keyboardFocusChange = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }
    }

    private fun setupOnTouchListener() {
        keyboardOnTouchListener = View.OnTouchListener { v, _ ->
            hideKeyboard(v)
            // Returning false leaves the touch unconsumed, so the view still handles it.
            false
        }
    }

    fun validTradingOrder() {
        getSPMContext().applicativeConstants.log("create", "order")

        (activity as TradingActivity).orderTrading
            .setSignatureRequest(getSPMContext().tradingModel.signature)

        createOrder()
    }

    override fun handleMifid2MandatoryDataInProgress() {}

    override fun handleMifidConditionAcceptedInProgress() {}

    private inner class PickDate : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val tradingActivity = activity as TradingActivity
            // Keeps the picker on the chosen date when the dialog is reopened.
            view.updateDate(year, monthOfYear, dayOfMonth)
            // DatePicker months are zero-based, hence the +1: day 7 and monthOfYear 0 give "7/1/"
            // followed by the year. The year is appended as is, so the locale's grouping separator
            // never enters it.
            val januarySeven =
                numberFormat.format(dayOfMonth) + "/" + numberFormat.format(monthOfYear + 1) + "/" + year
            // Only a date set on the expiration dialog's picker changes the order; dates from any
            // other picker are ignored.
            if (getExpirationDateDialog() != null
                && view.id == getExpirationDateDialog()?.datePicker?.id
            ) {
                tradingActivity.orderTrading.setExpirationDate(januarySeven)
                (activity as TradingActivity?)?.setExpirationDate(januarySeven)
                // The shown text is read back from the activity, so it matches what the activity
                // stored.
                getView()?.findViewById<TextView>(R.id.expirationDate)?.text =
                    (activity as TradingActivity?)?.expirationDate
                // hide keeps the dialog object, so it can be shown again later.
                getExpirationDateDialog()?.hide()
            }
        }
    }

    companion object {
        const val TAG: String = "CLIENT_ORDER_TRADING"
        /**
         * Builds the challenge context, or returns null when the order or its ordered amount is
         * null. Only the exact transaction type "SELL" selects the sell operation; any other
         * value, null included, selects buy.
         */
        private fun orelyContextForTrading(clientOrderTrading: SPMClientOrderTrading?): OrelyChallengeContext? {
            if (clientOrderTrading == null) return null
            val orelyContext = OrelyChallengeContext()
            if ("SELL" == clientOrderTrading.transactionType) {
                orelyContext.setOperation(OrelyOperationContext.SellOnMarketsAboveLimits.value())
            } else { // Client buy
                orelyContext.setOperation(OrelyOperationContext.BuyOnMarketsAboveLimits.value())
            }
            // The ISIN is preferred and the security deposit is the fallback; the isin flag
            // records which of the two was sent as the first value.
            var token = clientOrderTrading.isinCode
            val isin: Boolean
            if (token != null) {
                isin = true
            } else {
                token = clientOrderTrading.securityDeposit
                isin = false
            }
            if (clientOrderTrading.orderedAmount == null) return null
            // The second value is amount and currency joined by a space, for example 1500.50 and
            // EUR give "1500.50 EUR". toPlainString keeps exponent notation out, so 1E+3 is sent
            // as "1000".
            orelyContext.setValues(
                arrayOf(
                    token,
                    clientOrderTrading.orderedAmount.toPlainString() + " " + clientOrderTrading.securityCurrency
                )
            )
            orelyContext.setIsin(isin)
            return orelyContext
        }
    }
}
