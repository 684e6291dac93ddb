/*
 * Sends customer-profile requests (campaign list, campaign responses, acceptance of general
 * conditions, the migration-target flag) and writes results into shared singleton models. Campaign
 * results go to SPMMainModel, the flag goes to SPMMainModelBusLine, and the flag's progress is
 * published on the context's event bus. An optional teasers controller is told to reload and show
 * teasers, or is told about an accepted-conditions response.
 */
package lu.cyvanex.spm.data.controllers.customerprofiles

import lu.cyvanex.spm.data.activities.teasers.TeasersManagerController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customerprofiles.AcceptGeneralConditionsRequest
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaign
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import timber.log.Timber

internal class SPMCustomerProfilesController {
    /**
     * Remains null when the no-argument constructor is used. Every teaser callback below goes
     * through ?., so it is then skipped.
     */
    private var teasersManagerController: TeasersManagerController? = null

    constructor()

    constructor(teasersManagerController: TeasersManagerController) : this() {
        this.teasersManagerController = teasersManagerController
    }

    /**
     * Teasers are loaded and shown on success, on failure, and when building or sending the
     * request throws, so the screen never waits on this result.
     */
    fun fetchCampaignList(spmContext: SPMContext, campaignRequest: SPMCampaignRequest) {
        try {
            val call = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
                .fetchCampaignList(campaignRequest)
            RetrofitClient.call(call, { response ->
                    SPMMainModel.instance.customerProfilesModel.campaignList = response
                    // Derive the teaser type of each campaign from its template name
                    SPMMainModel.instance.customerProfilesModel.campaignList.forEach { list ->
                        list.type = when {
                            // The checks ignore case and the first match wins. For example,
                            // template "x_pm_aggregation_target" gives AGGREGATION. A null
                            // template fails all three checks and falls to
                            // INFORMATIONNAL_CAMPAIGN.
                            list.template?.contains("PM_TALVIRA_TARGET", true) == true -> TypeTeaser.TALVIRA
                            list.template?.contains("PM_AGGREGATION_TARGET", true) == true -> TypeTeaser.AGGREGATION
                            list.template?.contains("PM_MEDALLIA_FORM_", true) == true -> TypeTeaser.MEDALLIA_FORM
                            else -> TypeTeaser.INFORMATIONNAL_CAMPAIGN
                        }
                    }

                    // This runs after every campaign has its type, so the teasers are built from
                    // the classified list.
                    this.teasersManagerController?.apply {
                        loadTeasers()
                        showTeasers()
                    }
                }, {
                    this.teasersManagerController?.apply {
                        loadTeasers()
                        showTeasers()
                    }
                })
        } catch(e: Exception) {
            // Exceptions thrown while building or starting the call are logged as warnings here
            // instead of propagating.
            Timber.w(e)
            this.teasersManagerController?.apply {
                loadTeasers()
                showTeasers()
            }
        }
    }

    fun sendResponse(spmContext: SPMContext, campaignResponse: SPMCampaign) {
        val call = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
            .sendResponse(campaignResponse)
        RetrofitClient.call(call, {

            }, {

            })
    }

    fun acceptCGU(spmContext: SPMContext, acceptGeneralConditionsRequest: AcceptGeneralConditionsRequest) {
        val call = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
            .acceptCGU(acceptGeneralConditionsRequest)
        RetrofitClient.callWithHttpResponse(call, {
                // Only an HTTP 204 counts as acceptance. Any other code that reaches the success
                // callback notifies nobody.
                if (it.code() == 204) {
                    this.teasersManagerController?.acceptCGUResponse()
                }
            }, {

            })

    }

    fun isTargetedForLuxtrustMobileMigration(spmContext: SPMContext) {
        // The request is skipped only when the flag key is already READY or ERROR, so a finished
        // result, good or bad, is never fetched again through this method.
        if (spmContext.eventBus.getCurrentStatOfKey("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY") != SPMDataState.READY &&
            spmContext.eventBus.getCurrentStatOfKey("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY") != SPMDataState.ERROR) {
            // Marks the key IN_PROGRESS before the request so that listeners on the event bus see
            // that loading has begun.
            spmContext.eventBus.pushNotification("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY", SPMDataState.IN_PROGRESS)
            val call = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
                .isTargetedForLuxtrustMobileMigration()
            RetrofitClient.callWithHttpResponse(call, {
                    // The body is stored before READY is pushed, so listeners reacting to READY
                    // can read it.
                    SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget = it.body()
                    spmContext.eventBus.pushNotification(
                        "LUXTRUST_EXPIRATION_TOKEN_FLAG_READY",
                        SPMDataState.READY
                    )
                }, {
                    // On failure the stored target is cleared before ERROR is pushed, so listeners
                    // never see a value from an earlier call.
                    SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget = null
                    spmContext.eventBus.pushNotification("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY", SPMDataState.ERROR)
                })
        }
    }
}
