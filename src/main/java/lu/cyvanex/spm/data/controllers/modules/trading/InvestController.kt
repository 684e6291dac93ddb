/*
 * Asks the invest API whether the holder of a primary contract must be reminded to update their
 * Mifid profile, and sends a dismissal of that reminder. getProfilExpiry uses the event bus key
 * "MIFID_PROFILE_EXPIRY_FLAG_READY" both as a guard and as a signal. It publishes IN_PROGRESS,
 * then its Retrofit callback stores the answer in spmContext.model.isProfilExpiryAlert and
 * publishes READY or ERROR for listeners.
 */
package lu.cyvanex.spm.data.controllers.modules.trading

import lu.cyvanex.spm.data.domain.mifid.DismissMifidProfileReminderRequest
import lu.cyvanex.spm.data.domain.mifid.PrimaryContract
import lu.cyvanex.spm.data.domain.mifid.PrimaryContractIdRequest
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.mifid.MifidAPIClient
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState

class InvestController {
    fun getProfilExpiry(spmContext: SPMContext, primCtrId: Int) {
        // Once the key reports READY or ERROR, the call returns without a request, so the flag is
        // not fetched again while either state stands.
        if (spmContext.eventBus.getCurrentStatOfKey(
            "MIFID_PROFILE_EXPIRY_FLAG_READY"
        ) == SPMDataState.READY
            || spmContext.eventBus.getCurrentStatOfKey(
                "MIFID_PROFILE_EXPIRY_FLAG_READY"
            ) == SPMDataState.ERROR) return
        spmContext.eventBus.pushNotification("MIFID_PROFILE_EXPIRY_FLAG_READY", SPMDataState.IN_PROGRESS)

        val call = RetrofitClient
            .buildInvestApi(spmContext, MifidAPIClient::class.java)
            .checkMifidProfileUpdateReminderRequired(PrimaryContractIdRequest(primCtrId))

      RetrofitClient.call(
            call,
            success = { response ->
                spmContext.model.isProfilExpiryAlert = response.updateReminderRequired
                spmContext.eventBus.pushNotification(
                    "MIFID_PROFILE_EXPIRY_FLAG_READY",
                    SPMDataState.READY
                )
            },
            failure = {
                spmContext.model.isProfilExpiryAlert = false
                spmContext.eventBus.pushNotification(
                    "MIFID_PROFILE_EXPIRY_FLAG_READY",
                    SPMDataState.ERROR
                )
            }
        )
    }
    
    /**
     * Sends the dismissal with a fixed "fr" locale. Both callbacks are empty, so the result
     * reaches neither the model nor the event bus.
     */
    fun dismissMifidProfileReminder(spmContext: SPMContext, primCtrId: Int) {
        val call = RetrofitClient
            .buildInvestApi(spmContext, MifidAPIClient::class.java)
            .dismissMifidProfileUpdateReminder(DismissMifidProfileReminderRequest(locale = "fr", primaryContract = PrimaryContract(primaryContractId = primCtrId)))

        RetrofitClient.call(
            call,
            success = { _ ->
                //NOP
            },
            failure = {
                //NOP
            }
        )
    }
}
