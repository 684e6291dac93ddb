/*
 * Fetches the history details of one aggregated asset account through the aggregation API and
 * reports them through callbacks.
 */
package lu.cyvanex.spm.data.controllers.modules.aggregation

import lu.cyvanex.spm.data.domain.aggregation.AssetHistoryDetailResponse
import lu.cyvanex.spm.data.domain.aggregation.AssethistoryDetailRequest
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.aggregation.AggregationAPI
import lu.cyvanex.spm.data.utils.context.SPMContext

class DefaultController {

    fun getAssetHistoryDetails(spmContext: SPMContext, accountId: String, bankId: String, permissionId: String, success: (AssetHistoryDetailResponse) -> Unit, failure: (Throwable) -> Unit) {
        // The request is built from the account, bank and permission ids, in the same order as
        // this method's parameters.
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getAssetHistoryDetails(AssethistoryDetailRequest(accountId,bankId,permissionId)),success,failure)

    }
}
