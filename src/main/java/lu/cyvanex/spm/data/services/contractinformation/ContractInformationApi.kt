/*
 * Declares one Retrofit POST with no body that returns the primary contract list.
 */
package lu.cyvanex.spm.data.services.contractinformation

import lu.cyvanex.spm.data.domain.contracts.PrimaryContractListResponse

import retrofit2.Call
import retrofit2.http.POST

/**
 * Contract information apis
 */
interface ContractInformationApi {
    @POST("primaryContract/list")
    fun fetchPrimaryContractsList(): Call<PrimaryContractListResponse>
}
