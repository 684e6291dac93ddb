/*
 * Fetches raw CMS content as a ResponseBody: two methods resolve a named resource URL through
 * CMSManager, the third takes a caller-given URL, and all three build the same CMS API client and
 * pass success and failure straight to RetrofitClient.call.
 */
package lu.cyvanex.spm.data.controllers.cms

import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.cms.CMSApi
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.context.SPMContext

import okhttp3.ResponseBody

class CMSController {

    fun getNotificationsConditionsContent(
            spmContext: SPMContext,
            success: ((ResponseBody) -> Unit),
            failure: ((Throwable) -> Unit)) {
        val api = RetrofitClient
                .buildCmsApi(spmContext, CMSApi::class.java, true)
        // The key "notification" is resolved to a full URL for this context; only this key differs
        // from getSecurityAdvices.
        val url = CMSManager.resourceUrl(spmContext, "notification")
        RetrofitClient.call(
                api.getUrlContent(url),
                success,
                failure)
    }

    fun getSecurityAdvices(
            spmContext: SPMContext,
            success: ((ResponseBody) -> Unit),
            failure: ((Throwable) -> Unit)) {
        val api = RetrofitClient.
                buildCmsApi(spmContext, CMSApi::class.java, true)
        val url = CMSManager.resourceUrl(spmContext, "conseil-secu")
        RetrofitClient.call(
                api.getUrlContent(url),
                success,
                failure)
    }

    /**
     * The url is fetched unchanged with the same CMS client, and the body reaches success without
     * any format check.
     */
    fun getPDF(
            url: String,
            spmContext: SPMContext,
            success: ((ResponseBody) -> Unit),
            failure: ((Throwable) -> Unit)) {
        val api = RetrofitClient
                .buildCmsApi(spmContext, CMSApi::class.java, true)
        RetrofitClient.call(
                api.getUrlContent(url),
                success,
                failure)
    }
}
