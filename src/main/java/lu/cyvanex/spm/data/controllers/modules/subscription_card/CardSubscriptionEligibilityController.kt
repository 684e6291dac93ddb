/*
 * Asks the payment service whether the selected primary contract may subscribe to a card, and
 * hands the response or error to caller callbacks. The API client is built once per controller
 * from the activity's context.
 */
package lu.cyvanex.spm.data.controllers.modules.subscription_card

import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.IsSubscriptionEligibleRequest
import lu.cyvanex.spm.data.services.payment.requests.IsSubscriptionEligibleResponse
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

class CardSubscriptionEligibilityController(var activity: SPMActivityInterface) {

    /**
     * Throws at construction if the activity has no spmContext yet.
     */
    private val paymentApi = activity.spmContext!!.let {
        RetrofitClient.buildPaymentApi(it, PaymentApi::class.java)
    }

    fun isCardSubscriptionEligible(
        success: (IsSubscriptionEligibleResponse) -> Unit,
        failure: (Throwable?) -> Unit
    )
    {
        val isSubscriptionEligibleRequest = IsSubscriptionEligibleRequest(
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        )
        RetrofitClient.call(paymentApi.isSubscriptionEligible(isSubscriptionEligibleRequest), success, failure)
    }
}
