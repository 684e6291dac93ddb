/*
 * Declares customer Retrofit calls. One POST without a body returns a customer model; the other
 * sends a primary-contract request and returns its holder.
 */
package lu.cyvanex.spm.data.services.customer

import lu.cyvanex.spm.data.domain.loansimulator.SPMHolder
import lu.cyvanex.spm.data.domain.loansimulator.SPMPrimaryContractRequest
import lu.cyvanex.spm.data.models.customer.CustomerModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Customer api
 */
interface CustomerApi {

    @POST("customer/informations")
    fun getCustomerInformation(): Call<CustomerModel>

    @POST("customer/primaryContractHolder")
    fun getCustomerFromPrimaryContractHolder(@Body primaryContractRequest: SPMPrimaryContractRequest): Call<SPMHolder>
}
