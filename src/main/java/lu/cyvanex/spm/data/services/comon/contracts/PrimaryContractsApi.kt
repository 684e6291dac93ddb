/*
 * Declares the calls that read details of primary contracts: the RIB as a PDF or as text, and the
 * characteristics of accounts, credit cards, credits and savings. Four POSTs share
 * SPMAccountRequest as their body and differ only in path and response type. The PDF is fetched by
 * a GET keyed on a query parameter.
 */
package lu.cyvanex.spm.data.services.comon.contracts

import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristicRequest
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountCharacteristicsResponse
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRequest
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRibResponse
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMCreditCharacteristicsResponse
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMSavingCharacteristicsResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PrimaryContractsApi {
    /**
     * The Accept header asks for binary content. The PDF comes back as an unconverted ResponseBody
     * that the caller reads and must close.
     */
    @GET(value = "print/rib")
    @Headers("Accept: application/octet-stream")
    fun getRibPdf(
        @Query("accountReference") accountReference: String
    ): Call<ResponseBody>

    @POST(value = "customer/bankaccountidentification")
    fun getRibText(
        @Body accountReference: SPMAccountRequest
    ): Call<SPMAccountRibResponse>


    @POST(value = "synthesis/details/ViewAccount")
    fun getAccountCharacteristics(
        @Body accountReference: SPMAccountRequest
    ): Call<SPMAccountCharacteristicsResponse>

    /**
     * Unlike the other detail calls, this one takes a dedicated card request rather than
     * SPMAccountRequest.
     */
    @POST(value = "synthesis/details/CreditCard")
    fun fetchCreditCardsCharacteristics(
        @Body creditCardCharacteristicRequest: CreditCardCharacteristicRequest
        ) : Call<CreditCardCharacteristic>

    @POST(value = "synthesis/details/Credit")
    fun getCreditCharacteristics(
        @Body accountReference: SPMAccountRequest
    ): Call<SPMCreditCharacteristicsResponse>

    @POST(value = "synthesis/details/Savings")
    fun getSavingCharacteristics(
        @Body accountReference: SPMAccountRequest
    ): Call<SPMSavingCharacteristicsResponse>

}
