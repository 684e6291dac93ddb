/*
 * Runs the aggregation-service calls for linking an external bank: reading and accepting
 * conditions of use, listing banks, opening a redirect connection, reading the accounts on that
 * connection and choosing which to aggregate. Each method gets an AggregationAPI proxy for the
 * SPMContext from RetrofitClient and reports through success and failure callbacks. The class
 * holds no state, so the caller sets the order of the steps.
 */
package lu.cyvanex.spm.data.controllers.modules.aggregation

import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataRequest
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataResponse
import lu.cyvanex.spm.data.domain.aggregation.AccountsByConnection
import lu.cyvanex.spm.data.domain.aggregation.BanksResponse
import lu.cyvanex.spm.data.domain.aggregation.ConditionOfUse
import lu.cyvanex.spm.data.domain.aggregation.GetAccountsByConnectionRequest
import lu.cyvanex.spm.data.domain.aggregation.RedirectConnectionCreateRequest
import lu.cyvanex.spm.data.domain.aggregation.RedirectConnectionResponse
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.aggregation.AggregationAPI
import lu.cyvanex.spm.data.utils.context.SPMContext
import okhttp3.ResponseBody

class AddBankController {

    fun getConditionsOfUse(spmContext: SPMContext, success: (ConditionOfUse) -> Unit, failure: (Throwable) -> Unit) {
        // Only this call passes true as the third builder argument; the other methods here omit
        // it.
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java, true).getConditionsOfUse(), success, failure)
    }

    fun acceptConditions(spmContext: SPMContext, success: (ResponseBody) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).acceptConditons(), success, failure)
    }

    fun getBanks(spmContext: SPMContext, success: (BanksResponse) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getBanks(), success, failure)
    }

    fun redirectConnection(spmContext: SPMContext, idBank: String, success: (RedirectConnectionResponse) -> Unit, failure: (Throwable) -> Unit) {
        // The bank id is wrapped in a RedirectConnectionCreateRequest before the call is made.
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).redirectConnection(RedirectConnectionCreateRequest(idBank)), success, failure)
    }

    fun getAccountsByConnectionId(spmContext: SPMContext, idConnection: String, idBank: String, success: (AccountsByConnection) -> Unit, failure: (Throwable?) -> Unit) {
        // Uses callWithHttpResponse to inspect the raw response. A status outside 200–299 calls
        // failure with null, which is why failure takes Throwable?. A successful response with an
        // empty body calls neither callback. The request takes the bank id first, then the
        // connection id, the reverse of this method's parameter order.
        RetrofitClient.callWithHttpResponse(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getAccountsByConnection(GetAccountsByConnectionRequest(idBank, idConnection)),
                { result ->
                    if (result.isSuccessful) {
                        result.body()?.let { success.invoke(it) }
                    } else failure(null)
                },
                failure)
    }

    fun selectAccountsToAggregate(spmContext: SPMContext, request: AccountToAggregateDataRequest, makeProCall:Boolean= false,  success: (AccountToAggregateDataResponse) -> Unit, failure: (Throwable) -> Unit) {
        return RetrofitClient.call(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).selectAccountsToAggregate(request),success, failure)
    }
}
