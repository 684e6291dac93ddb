/*
 * Fetches ad content and commercial banner campaigns from remote services, and sends campaign
 * responses back. Each method builds its own API client from the given context and hands the call
 * to RetrofitClient.call, which reports the outcome through success and failure lambdas. Only the
 * campaign fetch keeps its result, writing it into the shared main model before calling success.
 */
package lu.cyvanex.spm.data.controllers.modules.dashboard.widget.ads

import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.advert.AdvertApi
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaign
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignRequest
import lu.cyvanex.spm.data.utils.context.SPMContext

class AdvertController {
    fun loadAdvert(spmContext: SPMContext, path: String, args: String?, success: () -> Unit, failure: () -> Unit) {
        val api = RetrofitClient.buildCmsApi(spmContext, AdvertApi::class.java, isAdvert = true)
        val paramArgs = HashMap<String, String>()
        // Only one key-value pair is read from args: "&lang=fr" splits into "&lang" and "fr",
        // giving the query parameter lang=fr; null args or args without "=" leave the map empty.
        val splitArgs = args?.split("=")
        if (splitArgs != null && splitArgs.isNotEmpty() && splitArgs.size >= 2) paramArgs[splitArgs[0].removePrefix("&")] = splitArgs[1]
        // The advert response body is dropped, so callers learn only whether the request
        // succeeded.
        RetrofitClient.call(
                call = api.getAdvertCustom(path, paramArgs),
                success = { success() },
                failure = {
                    failure()
                }
        )
    }

    fun loadCommercialTargetCampaign(spmContext: SPMContext, success: () -> Unit, failure: () -> Unit) {
        val api = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
        val request = SPMCampaignRequest(channel = "BANNER", technicalChannel = "MOBILE", language = spmContext.applicativeConstants.language)
        val call = api.fetchCampaignList(request)
        // The banner list is stored in the shared model before success() runs, so the callback can
        // already read commercialBannerList.
        RetrofitClient.call(
                call = call,
                success = {
                    SPMMainModel.getInstance().customerProfilesModel.commercialBannerList = it
                    success()
                },
                failure = {
                    failure()
                }
        )
    }

    fun sendResponse(spmContext: SPMContext, campaignResponse: SPMCampaign) {
        val api = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
        // The outcome is ignored either way, and no result or error reaches the caller.
        val call = api.sendResponse(campaignResponse)
        RetrofitClient.call(
                call = call,
                success = {},
                failure = {}
        )
    }
}
