/*
 * Fetches the rekey alert flag, stores it on the shared model and publishes progress under one
 * event-bus key.
 */
package lu.cyvanex.spm.data.controllers.authentication

import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.authentification.AuthentAPIClient
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState

class AuthenticationController {

    fun getReKeyAlert(spmContext: SPMContext) {
        // A READY or ERROR state skips the fetch, so a finished result is never re-fetched; any
        // other state, IN_PROGRESS included, starts a request.
        if (((spmContext.eventBus.getCurrentStatOfKey("REKEY_ALERT_FLAG_READY")
                        != SPMDataState.READY)
                        && (spmContext.eventBus.getCurrentStatOfKey("REKEY_ALERT_FLAG_READY")
                        != SPMDataState.ERROR))) {
            // IN_PROGRESS is pushed before the request so listeners know a fetch is running.
            spmContext.eventBus.pushNotification("REKEY_ALERT_FLAG_READY",
                    SPMDataState.IN_PROGRESS)
            RetrofitClient.call(
                    RetrofitClient.buildGclApi(spmContext, AuthentAPIClient::class.java)
                            .getRekeyAlert(),
                    { response ->
                        spmContext.model.isRekeyAlert = response.rekeyAlert
                        spmContext.eventBus.pushNotification("REKEY_ALERT_FLAG_READY",
                                SPMDataState.READY)
                    },
                    {
                        // The model is set before ERROR is pushed, so listeners reading it after
                        // ERROR see false.
                        spmContext.model.isRekeyAlert = false
                        spmContext.eventBus.pushNotification("REKEY_ALERT_FLAG_READY",
                                SPMDataState.ERROR)
                    })

        }
    }
}
