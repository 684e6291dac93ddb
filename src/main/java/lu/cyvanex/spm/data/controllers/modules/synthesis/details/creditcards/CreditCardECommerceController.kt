/*
 * Checks and changes e-commerce (online payment) activation for the credit card selected in the
 * shared SPMMainModelBusLine singleton, and shows the results on the screen. onStart runs the
 * activation-status check. onRegisterOnSignatureReady sends the activation request that is already
 * stored on the singleton. Results reach the UI only when the activity is a CreditCardECommerce.
 * Any other SPMActivityInterface gets no callbacks at all. isECommerceEligible is different: it
 * hands its result straight to the caller's callbacks.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards

import java.io.IOException

import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardECommerce
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceActivateRequest
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceActivateResponse
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceEligibleRequest
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceEligibleResponse
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

import retrofit2.Call

class CreditCardECommerceController(var activity: SPMActivityInterface) {

    /**
     * Built once, when the controller is constructed. If activity.spmContext is null at that
     * point, the !! throws.
     */
    private val paymentApi : PaymentApi = RetrofitClient.buildPaymentApi(
        activity.spmContext!!,
        PaymentApi::class.java
    )

    fun onStart(){
        isECommerceActivate()
    }

    fun onPause(){
        (activity as? CreditCardECommerce)?.hideSkeleton()
    }

    fun onStop(){
        (activity as? CreditCardECommerce)?.hideSkeleton()
    }

    /**
     * Entry point once a signature is ready. The activation request it sends must already be
     * stored in cardActivateECommerceRequest on the singleton.
     */
    fun onRegisterOnSignatureReady() {
        SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
        activateEcommerce()
    }

    private fun isECommerceActivate() {
        (activity as? CreditCardECommerce)?.showSkeleton()
        // Both references come through safe calls. If no contract or account is selected, null
        // values go into the request unchanged.
        val isECommerceActivateRequest = IsECommerceActivateRequest(
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.creditCardReference,
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference)
        val call : Call<IsECommerceActivateResponse> = paymentApi.isECommerceActivate(isECommerceActivateRequest)

        // On success the activate flag is stored on the singleton before the screen refreshes. On
        // failure the screen is shown as not activated and the skeleton is hidden.
        RetrofitClient.call(call, success = { response ->
            try {
                SPMMainModelBusLine.instance.cardIsActivateECommerce = response.activate
                (activity as? CreditCardECommerce)?.refreshUI(response.activate)
            } catch (e: IOException) {
                (activity as? CreditCardECommerce)?.refreshUI(false)
                (activity as? CreditCardECommerce)?.hideSkeleton()
            }
        }, failure = {
            (activity as? CreditCardECommerce)?.refreshUI(false)
            (activity as? CreditCardECommerce)?.hideSkeleton()
        })

    }

    fun activateEcommerce() {
        (activity as? CreditCardECommerce)?.showLoader()
        // The same stored request is read again in each callback. Its activate field is passed
        // back, so the confirmation matches the state that was asked for.
        val call = paymentApi.activateECommerce(SPMMainModelBusLine.instance.cardActivateECommerceRequest)
        // Success is reported only when response.code equals "OK". Any other code, or a call
        // failure, reports false.
        RetrofitClient.call(call, success = { response ->
                try {
                    (activity as? CreditCardECommerce)?.hideLoader()
                    (activity as? CreditCardECommerce)?.confirmActivationECommerce(response.code.equals("OK"), SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate)
                } catch (e: IOException) {
                    (activity as? CreditCardECommerce)?.hideLoader()
                    (activity as? CreditCardECommerce)?.confirmActivationECommerce(false, SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate)
                }
            }, failure = {
                (activity as? CreditCardECommerce)?.hideLoader()
                (activity as? CreditCardECommerce)?.confirmActivationECommerce(false, SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate)
            })
    }

    /**
     * Unlike the other calls, this one touches no UI. It builds the request from the same selected
     * card and contract references, then forwards the caller's callbacks to RetrofitClient.call.
     */
    fun isECommerceEligible(
        success: (IsECommerceEligibleResponse) -> Unit,
        failure: (Throwable) -> Unit) {

        val isECommerceEligibleRequest = IsECommerceEligibleRequest(
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.creditCardReference,
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference)

        val call = paymentApi.isECommerceEligible(isECommerceEligibleRequest)

        RetrofitClient.call(call,success,failure)
    }
}
