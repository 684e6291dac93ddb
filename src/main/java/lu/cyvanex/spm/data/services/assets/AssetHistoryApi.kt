/*
 * Declares one paged GET that fetches an asset-history movement list for a primary contract. Each
 * parameter becomes a query string entry. Retrofit leaves a null account out of the URL, so in
 * that case only the other five are sent.
 */
package lu.cyvanex.spm.data.services.assets

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistoryDetailedList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AssetHistoryApi {

    @GET ("assetHistories/movementsWithPagination")
    fun fetchAssetHistoryListWithPagination(@Query (value = "primaryContract") primaryContract:String,
                                            @Query (value = "account") account:String?,
                                            @Query (value = "numberMovement") numberMovement:Int,
                                            @Query (value = "page") page:Int,
                                            @Query (value = "dashboard") dashboard:Boolean,
                                            @Query (value = "onlyHistory") onlyHistory:Boolean):
            Call<SPMAssetHistoryDetailedList>
}
