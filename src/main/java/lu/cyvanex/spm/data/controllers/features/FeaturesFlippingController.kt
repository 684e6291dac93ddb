/*
 * Fetches feature-flag states from four backends and passes each result to the caller's callbacks.
 * Every method asks RetrofitClient for an API proxy bound to the given SPMContext and calls one
 * endpoint. It then hands that call and the success and failure lambdas to RetrofitClient.call.
 * Nothing is cached between calls, so each invocation issues its own request.
 */
package lu.cyvanex.spm.data.controllers.features

import lu.cyvanex.spm.data.domain.features.FeaturesFlipping
import lu.cyvanex.spm.data.domain.features.InvestFeaturesFlipping
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.features.FeatureFlippingApi
import lu.cyvanex.spm.data.services.contact.mailbox.MailBoxApi
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.utils.context.SPMContext

class FeaturesFlippingController {
    /**
     * Customer-side flags; unlike the mail and payment variants, the response is a typed object
     * rather than a list of strings.
     */
    fun getFeatureFlippingStatus(spmContext: SPMContext, success: (FeaturesFlipping) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildCustomerApi(spmContext, FeatureFlippingApi::class.java).getFeatureFlippingStatus(), success, failure)
    }

    fun getInvestFeatureFlippingStatus(spmContext: SPMContext, success: (InvestFeaturesFlipping) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildInvestApi(spmContext, FeatureFlippingApi::class.java).getInvestFeatureFlippingStatus(), success, failure)
    }

    /**
     * Uses the message builder with MailBoxApi, so the mailbox endpoint answers rather than
     * FeatureFlippingApi, with a plain list of strings.
     */
    fun getMailFeatureFlippingStatus(spmContext: SPMContext, success: (List<String>) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildMessageApi(spmContext, MailBoxApi::class.java).getMailPeFeatureFlipping(), success, failure)
    }

    /**
     * Reads PaymentApi.getActiveFeatures through the payment builder; success receives that
     * endpoint's string list as returned.
     */
    fun getPaymentFeatureFlippingStatus(spmContext: SPMContext, success: (List<String>) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildPaymentApi(spmContext, PaymentApi::class.java).getActiveFeatures(), success, failure)
    }
}
