/*
 * Declares the Retrofit endpoints for account aggregation: feature flags, bank connections,
 * conditions of use, the aggregation contract, account selection and asset history. Every method
 * is a POST whose relative path is resolved against the base URL of the Retrofit instance that
 * builds it. Each returns an unexecuted Call that the caller must execute or enqueue.
 */
package lu.cyvanex.spm.data.services.aggregation

import lu.cyvanex.spm.data.domain.aggregation.AccountListResponse
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataRequest
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataResponse
import lu.cyvanex.spm.data.domain.aggregation.AccountsByConnection
import lu.cyvanex.spm.data.domain.aggregation.AssetHistoryDetailResponse
import lu.cyvanex.spm.data.domain.aggregation.AssethistoryDetailRequest
import lu.cyvanex.spm.data.domain.aggregation.BanksResponse
import lu.cyvanex.spm.data.domain.aggregation.ConditionOfUse
import lu.cyvanex.spm.data.domain.aggregation.ConnectionsResponse
import lu.cyvanex.spm.data.domain.aggregation.DeleteConnectionRequest
import lu.cyvanex.spm.data.domain.aggregation.GetAccountsByConnectionRequest
import lu.cyvanex.spm.data.domain.aggregation.RedirectConnectionCreateRequest
import lu.cyvanex.spm.data.domain.aggregation.RedirectConnectionResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AggregationAPI {

    /**
     * Returns the active features as a plain list of strings and sends no request body.
     */
    @POST("pewrapper/active-features/get")
    fun checkFeatureFlipping(): Call<List<String>>

    @POST("connection/all")
    fun getConnections():Call<ConnectionsResponse>

    @POST("bank/getBanks")
    fun getBanks():Call<BanksResponse>

    @POST("connection/redirectConnection/create")
    fun redirectConnection(@Body redirectConnectionCreateRequest: RedirectConnectionCreateRequest):Call<RedirectConnectionResponse>

    /**
     * Typed as Any, so the converter yields an untyped structure that callers must inspect
     * themselves.
     */
    @POST("contract/getAggregationContract")
    fun getAggregationContract():Call<Any>

    @POST("connection/getConditionsOfUse")
    fun getConditionsOfUse(): Call<ConditionOfUse>

    /**
     * ResponseBody skips conversion, so callers get the raw body and are responsible for closing
     * it.
     */
    @POST("contract/closeAggregationContract")
    fun closeAggregationContract(): Call<ResponseBody>

    @POST("account/getAccounts")
    fun getAccounts(): Call<AccountListResponse>

    @POST("account/selectAccountsToAggregate")
    fun selectAccountsToAggregate(@Body accountList: AccountToAggregateDataRequest):Call<AccountToAggregateDataResponse>

    @POST("connection/deleteConnection")
    fun deleteConnection(@Body deleteConnectionRequest: DeleteConnectionRequest): Call<ResponseBody>

    @POST("account/getAccountsByConnection")
    fun getAccountsByConnection(@Body getAccountsByConnectionRequest: GetAccountsByConnectionRequest):Call<AccountsByConnection>

    @POST("connection/acceptConditions")
    fun acceptConditons(): Call<ResponseBody>

    @POST("assethistory/getAssetHistoryDetails")
    fun getAssetHistoryDetails(@Body assethistoryDetailRequest: AssethistoryDetailRequest):Call<AssetHistoryDetailResponse>
    }
