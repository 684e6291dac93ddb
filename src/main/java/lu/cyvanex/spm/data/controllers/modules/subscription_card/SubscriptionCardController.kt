/*
 * Sends the card subscription request held in the shared model once signing is ready, and tells
 * the attached send fragment whether it was accepted. One lazily created instance holds the
 * fragment. setActivity must be called before onRegisterOnSignatureReady, or the loader and result
 * reach no screen.
 */
package lu.cyvanex.spm.data.controllers.modules.subscription_card

import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.SubscriptionCardSendFragment
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.subscription_card.SubscriptionCardApi

class SubscriptionCardController private constructor() {

    /**
     * The single instance keeps this fragment until setActivity replaces it.
     */
    private var activity: SubscriptionCardSendFragment? = null

    fun setActivity(activity: SubscriptionCardSendFragment) {
        this.activity = activity
    }

    companion object {
        private var controller: SubscriptionCardController? = null

        @JvmStatic
        fun getInstance(): SubscriptionCardController {
            if (controller == null) {
                controller = SubscriptionCardController()
            }
            return controller!!
        }
    }

    fun onRegisterOnSignatureReady() {
        activity?.showLoader()
        // Cleared before the request goes out, whatever its outcome.
        SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
        // With no fragment set, the safe call yields null and !! throws, after showLoader was
        // silently skipped.
        activity?.spmContext!!.let { spmContext ->
            RetrofitClient.buildMessageApi(
                spmContext,
                SubscriptionCardApi::class.java
            ).sendCardSubscription(SPMMainModelBusLine.instance.cardSubscriptionRequest).apply {
                RetrofitClient.callWithHttpResponse(
                    this, success = {
                        activity?.hideLoader()
                        activity?.confirmSendSubscription(it.code() == 204)
                    }, failure = {
                        activity?.hideLoader()
                        activity?.confirmSendSubscription(false)
                    }
                )
            }
        }
    }
}
