package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import java.io.IOException
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.trading.SPMOrderResult
import lu.cyvanex.spm.data.models.trading.SPMSignatureRequiredResponse
import lu.cyvanex.spm.data.services.trading.TradingApi
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import timber.log.Timber

// Fragment that drives the client order screen: it handles order creation and signature checks,
// and switches the visible containers for the form, confirmation and signature steps.
class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {
    private var clientOrderStep: ClientOrderTradingFragment.ClientOrderStep? = null
    private var rateInfoButtonMustBeVisible: Boolean = false
    private var view: LinearLayout? = null

    private fun onValidateOrderError(serverResponse: SPMServerResponse){
        Timber.w("E2 erreur lors de la validation de l'ordre : %s", serverResponse.`object`)
        AlertDialog.getDialog(requireActivity(),
            AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
    }

    /**
     * Parses the signature check reply; a reply that fails to parse becomes null and ends in the
     * error branch rather than creating an order.
     */
    var createOrderAfterCheckingSignatureSuccess: SPMCallBack<String> = SPMCallBack { serverResponse ->
        var signatureResponse: SPMSignatureRequiredResponse?
        try {
            signatureResponse = GlobalUtils.getObjectMapper().readValue(serverResponse.`object` as String?, SPMSignatureRequiredResponse::class.java)
        } catch (e: IOException) {
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            signatureResponse = null
        }
        if (signatureResponse != null) {
            if(signatureResponse.isSignatureRequired){
                createOrderWithSignature()
            }else{
                createOrder()
            }
        } else {
            Timber.d("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            AlertDialog.getDialog(requireActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
            // Re-evaluates the next button so the order can be submitted again after the error.
            checkNextButton()
        }
    }

    // When the signature check fails, it is attempted once more through createOrderAfterCheckingSignature()
    private fun createOrderAfterCheckingSignatureWithConnectionLostWorkAround(){
        val activity = activity as TradingActivity?
        TradingApi().isSignatureRequired(spmContext, activity!!.orderTrading, createOrderAfterCheckingSignatureSuccess) { serverResponse ->
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            // The retry goes through createOrderAfterCheckingSignature, whose failure handler
            // shows the generic error, so at most two signature checks are sent per attempt.
            createOrderAfterCheckingSignature()
        }
    }

    private fun createOrderAfterCheckingSignature(){
        val activity = activity as TradingActivity?
        TradingApi().isSignatureRequired(spmContext, activity!!.orderTrading, createOrderAfterCheckingSignatureSuccess) { serverResponse ->
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            showGenericError()
        }
    }

    private fun createOrderWithSignature() {
        Timber.i("SIGNATURE IS REQUIRED!!! will launch signature before order creation")
        showSignatureFragment()
    }

    override fun createOrder() {
        // Throws if the fragment is not attached to a TradingActivity.
        val activity = (activity as TradingActivity?)!!

        // Posted to the UI thread so the loader can be shown from whichever thread calls
        // createOrder.
        requireActivity().runOnUiThread { showLoaderHelper() }
        TradingApi().createClientOrder(spmContext, activity.orderTrading,
            { serverResponse ->
                Timber.i("ordre créé avec succès")
                // Hidden before parsing, so the loader is gone on every success branch, including
                // a parse failure.
                hideLoaderHelper()
                var orderResult: SPMOrderResult? = null
                try {
                    orderResult = GlobalUtils.getObjectMapper().readValue(serverResponse.`object` as String?, SPMOrderResult::class.java)
                } catch (e: IOException) {
                    Timber.w("E1 erreur lors de la validation de l'ordre : %s", serverResponse.`object`)
                    AlertDialog.getDialog(requireActivity(),
                        AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
                    // Leaves only this success lambda; nothing after the dialog runs.
                    return@createClientOrder
                }
                // orderResult is non-null here because a parse failure has already returned; "ok"
                // in any case counts as success.
                if (orderResult!!.code.equals("OK", ignoreCase = true)) {
                    launchConfirmation()
                } else {
                    // Compared exactly; a null or differently cased reason falls through to the
                    // generic order error.
                    if("INVALID_SIGNATURE" == orderResult.reason){
                        showGenericInvalidSignatureError()
                    }else{
                        // Dismissing with the button re-checks the next button so the user can try
                        // again.
                        AlertDialog.getDialog(requireActivity(),
                            AlertDialog.Type.CLIENT_ORDER_GENERIC_ERROR, null, null, { _: DialogInterface?, _: Int -> checkNextButton() }, null)?.show()
                    }
                }
            }, { e ->
            Timber.w("erreur lors de la création de l'ordre : %s", e.`object`)
            AlertDialog.getDialog(requireActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
            checkNextButton()
        },
        )
    }

    fun backAction() {
        // Any other step, including Form, Confirmation or a null step, hands the back press to the
        // activity.
        if (clientOrderStep === ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
            launchForm()
        } else if (clientOrderStep === ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderSignature) {
            // Pops the signature fragment synchronously, so it is gone before the form containers
            // are shown again.
            childFragmentManager.popBackStackImmediate()
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.VISIBLE
            getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.visibility = View.VISIBLE
            getView()?.findViewById<MaterialButton>(R.id.client_order_trading_cancel_creation_order_button)!!.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
            // The step becomes Validate, not Form, so a second back press runs launchForm and
            // restores the full form state.
            clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        } else {
            val activity = activity
            activity?.onBackPressed()
        }
    }

    private fun launchConfirmation() {
        // From this step backAction falls through to the activity's back handling.
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderConfirmation
        // Only an EXECUTE state moves to DONE; any other app-to-app state is left as it is.
        if (SPMMainModelBusLine.getInstance().app2AppState === App2AppState.EXECUTE) {
            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.DONE
        }
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE

        val buttonConfirmation: SPMDrawableButton? = getView()?.findViewById(R.id.confirmationButton)
        buttonConfirmation?.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_TRADING")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_CLIENT_ORDER_TRADING")
            // Extras tell the destination which flow the user came from and which screen to open.
            val navController = (activity as TradingActivity).navController
            navController?.navigate(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderActivity, bundle)
            (activity as TradingActivity).finish()
        }
    }

    /**
     * Resets the form after the validate step: hides the confirmation, warning, switch, KIID and
     * suitability views and re-enables every input.
     */
    private fun launchForm() {
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_confirmation_switch_layout)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.kiidContainer)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer)!!.visibility = View.GONE
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.text = resources.getString(R.string.generique_bouton_next)
        getView()?.findViewById<LinearLayout>(R.id.clientOrderTradingScreen)!!.alpha = 1f
        getView()?.findViewById<SPMEditText>(R.id.quantityField)!!.isEnabled = true
        getView()?.findViewById<SPMEditText>(R.id.amountField)!!.isEnabled = true
        getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)!!.isEnabled = true
        getView()?.findViewById<TextView>(R.id.expirationDate)!!.isEnabled = true
        // The rate info button is only ever shown here, never hidden, so it keeps its previous
        // visibility when the flag is false.
        if (rateInfoButtonMustBeVisible) {
            getView()?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.VISIBLE
        }
        getView()?.findViewById<RelativeLayout>(R.id.orderType)!!.isEnabled = true
        getView()?.findViewById<RelativeLayout>(R.id.debit)!!.isEnabled = true
        getView()?.findViewById<RelativeLayout>(R.id.credit)!!.isEnabled = true
        // Runs last so the next button state reflects the inputs that were just re-enabled.
        checkNextButton()
    }
}
