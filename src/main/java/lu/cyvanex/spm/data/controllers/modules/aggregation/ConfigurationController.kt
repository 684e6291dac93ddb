/*
 * Manages an existing aggregation setup: listing bank connections, reading conditions of use,
 * closing the aggregation contract and deleting one connection. Each method asks RetrofitClient
 * for an AggregationAPI proxy for the SPMContext and forwards the call with its callbacks to
 * RetrofitClient.call, keeping no state.
 */
package lu.cyvanex.spm.data.controllers.modules.aggregation

import lu.cyvanex.spm.data.domain.aggregation.ConditionOfUse
import lu.cyvanex.spm.data.domain.aggregation.ConnectionsResponse
import lu.cyvanex.spm.data.domain.aggregation.DeleteConnectionRequest
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.aggregation.AggregationAPI
import lu.cyvanex.spm.data.utils.context.SPMContext
import okhttp3.ResponseBody

class ConfigurationController {

    fun getConnections(spmContext: SPMContext, success: (ConnectionsResponse) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getConnections(), success, failure)
    }

    fun getConditionsOfUse(spmContext: SPMContext, success: (ConditionOfUse) -> Unit, failure: (Throwable) -> Unit) {
        // Passes true as the extra builder argument, matching
        // AddBankController.getConditionsOfUse; the other calls here omit it.
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java, true).getConditionsOfUse(), success, failure)
    }

    fun closeAggregationContract(spmContext: SPMContext, success: (ResponseBody) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).closeAggregationContract(), success, failure)
    }

    /**
     * The connection id travels inside a DeleteConnectionRequest, and success receives the raw
     * ResponseBody unparsed.
     */
    fun deleteConnection(spmContext: SPMContext, idConnection: String, success: (ResponseBody) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).deleteConnection(DeleteConnectionRequest(idConnection)), success, failure)
    }
}
