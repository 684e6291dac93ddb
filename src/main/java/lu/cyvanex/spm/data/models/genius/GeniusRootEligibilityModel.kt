/*
 * Fetches and changes a genius status through a Retrofit API and reports each outcome on the
 * context's event bus instead of returning it. getStatus stores the fetched status and pushes
 * GENIUS_STATUS_STATE_READY with READY or ERROR. createObjection pushes
 * GENIUS_STATUS_STATE_CHANGE, first IN_PROGRESS, then READY or ERROR. geniusStatus is changed only
 * inside success callbacks.
 */
package lu.cyvanex.spm.data.models.genius

import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus.NONELIGIBLE
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus.OBJECTED
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.genius.GeniusApi
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.ERROR
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.IN_PROGRESS
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.READY

class GeniusRootEligibilityModel {

    /**
     * Stays NONELIGIBLE until a call succeeds; a failed call keeps the previous value.
     */
    var geniusStatus: GeniusStatus = NONELIGIBLE

    fun getStatus(
        spmContext: SPMContext,
        primaryContractReference: String,
        selectPrimaryContractModel: SPMPrimaryContractModel
    ) {
        val call = RetrofitClient.buildTalviraApi(spmContext, GeniusApi::class.java)
            .getGeniusStatus(GeniusRequestModel(primaryContractReference))
        RetrofitClient.call(call,
            {
                geniusStatus = it.geniusStatus
                selectPrimaryContractModel.setSelectedCurrencyForSynthesis("default")
                // The fetched status is already stored, yet a null or empty family list still
                // makes listeners receive ERROR instead of READY.
                if (selectPrimaryContractModel.familyList.isNullOrEmpty().not()) {
                    spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_READY", READY)

                } else {
                    spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_READY", ERROR)
                }
            },
            {
                spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_READY", ERROR)
            }
        )

    }

    fun createObjection(spmContext: SPMContext) {
        // Pushed before the request is built, so listeners see IN_PROGRESS ahead of READY or
        // ERROR.
        spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_CHANGE", IN_PROGRESS)
        val call = RetrofitClient.buildTalviraApi(spmContext, GeniusApi::class.java)
            .createGeniusobjection()
        RetrofitClient.call(call,
            {
                // Set locally on success, without fetching the status again.
                geniusStatus = OBJECTED
                spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_CHANGE", READY)
            },
            {
                spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_CHANGE", ERROR)
            }
        )
    }
}
