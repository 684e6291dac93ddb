/*
 * Declares the back end's transfer and standing-order endpoints as a Retrofit interface, where
 * each method returns a Call that sends nothing until it is executed or enqueued. Most operations
 * are POSTs that serialize one request object as the body and map the reply to a typed result; a
 * few send no body at all. The GET endpoints pass their inputs as query parameters, and the advice
 * printouts come back as raw ResponseBody bytes. Paths are relative, so they resolve against the
 * base URL given when Retrofit builds the implementation.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.constants.SPMCountryList
import lu.cyvanex.spm.data.domain.constants.SPMCurrencyList
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFeesRequest
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistoryList
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistoryList
import lu.cyvanex.spm.data.domain.transfer.rules.SPMAccountsList
import lu.cyvanex.spm.data.domain.transfer.rules.SPMTransferRules
import lu.cyvanex.spm.data.domain.transfer.signature.SPMTransferSignatureRequired
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrder
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrderDeleteRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferAccountsRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDeleteRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferExecutionRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferHistoryRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.services.transfer.requests.TransferDemandRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferApi {

    /**
     * Eligibility, warnings, beneficiary execution and fee estimation all take the same
     * SPMTransferWithBeneficiaryExecutionRequest type, so one built request can be sent to each of
     * them.
     */
    @POST("transfer/eligibility")
    fun getEligibility(@Body transferExecutionrequest: SPMTransferWithBeneficiaryExecutionRequest?): Call<TransferEligibilityResponse>

    @POST("transfer/execute")
    fun executeTransfer(@Body transferExecutionrequest: SPMTransferExecutionRequest?): Call<SPMTransferResult>

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body; the countries,
     * currencies and ipTimeout calls work the same way.
     */
    @POST("transfer/rules")
    fun getTransferRules(): Call<SPMTransferRules>

    @POST("transfer/hasWarnings")
    fun hasWarnings(@Body transferExecutionRequest: SPMTransferWithBeneficiaryExecutionRequest?): Call<TransferPaymentWarningsResponse>

    @POST("transfer/delete")
    fun deleteTransfer(@Body deleteRequest: SPMTransferDeleteRequest?): Call<SPMTransferResult>

    @POST("transfer/beneficiary/execute")
    fun executeTransferWithBeneficiary(@Body transfer: SPMTransferWithBeneficiaryExecutionRequest?): Call<SPMTransferResult>

    @POST("transfer/fee/estimate")
    fun estimateFees(@Body transfer: SPMTransferWithBeneficiaryExecutionRequest?): Call<SPMEstimateFeesResult>

    @POST("transfer/accounts/list")
    fun getAccountList(@Body accountsRequest: SPMTransferAccountsRequest?): Call<SPMAccountsList>

    @POST("transfer/countries/list")
    fun getCountriesList(): Call<SPMCountryList>

    /**
     * Create and update return a raw ResponseBody instead of a typed result, so the caller must
     * read and close the body itself; delete, by contrast, maps to SPMStandingOrderResult.
     */
    @POST("standing-order/create")
    fun executeStandingOrder(@Body standingOrder: SPMStandingOrder?): Call<ResponseBody>

    @POST("standing-order/update")
    fun updateStandingOrder(@Body standingOrder: SPMStandingOrder?): Call<ResponseBody>

    /**
     * The errors list in the reply is what SPMStandingOrderResult.isInvalidDeleteDate scans.
     */
    @POST("standing-order/delete")
    fun deleteStandingOrder(@Body standingOrderDeleteRequest: SPMStandingOrderDeleteRequest?): Call<SPMStandingOrderResult>

    /**
     * Fee type evaluation also returns an unparsed ResponseBody, so the caller decides how to read
     * its content.
     */
    @POST("transfer/fee/type/evaluate")
    fun evaluateTypeOfFee(@Body feesRequest: SPMFeesRequest?): Call<ResponseBody>

    @POST("transfer/details")
    fun getTransferDetails(@Body transferDemandRequest: TransferDemandRequest?): Call<TransferDetails>

    @POST("transfer/history/pagination")
    fun fetchTransferHistoryListWithPagination(@Body transferHistoryRequest: SPMTransferHistoryRequest?): Call<SPMTransferHistoryList>

    @POST("transfer/accounts/families")
    fun getAccountFamiliesList(@Body accountsRequest: SPMTransferAccountsRequest?): Call<SPMAccountsList>

    /**
     * This is the only body parameter declared non-null, so the call cannot be built without a
     * signature request.
     */
    @POST("transfer/signature/required")
    fun isSignatureRequired(@Body transferSignatureRequired: SPMTransferSignatureRequired): Call<SPMSignatureRequiredResponse>

    @POST("transfer/currencies/list")
    fun getCurrencies(): Call<SPMCurrencyList>

    @POST("transfer/ipTimeout")
    fun getIpTimeout(): Call<IpTimeoutResponse>

    /**
     * The BIC is sent as the whole request body rather than wrapped in an object; how the String
     * is encoded depends on the converter Retrofit was built with.
     */
    @POST("transfer/validateBicForMobile")
    fun validateBIC(@Body bic: String?): Call<SPMValidateBICResponse>

    /**
     * The Accept header asks for binary content, and the PDF bytes arrive in the ResponseBody;
     * Retrofit leaves out any query parameter whose value is null, so a null primaryContract or
     * movementId is not sent.
     */
    @GET("transfer/debitadvice/movement/print")
    @Headers("Accept: application/octet-stream")
    fun getDebitAdviceFromMovementAsPDF(@Query("primaryContract") primaryContract: String?,
                                        @Query("movementId") movementId: String?): Call<ResponseBody>

    /**
     * Works like the movement variant but is keyed by the operation reference refOp instead of
     * movementId.
     */
    @GET("transfer/debitadvice/print")
    @Headers("Accept: application/octet-stream")
    fun getDebitAdviceFromOperationAsPDF(@Query("primaryContract") primaryContract: String?,
                                         @Query("refOp") refOp: String?): Call<ResponseBody>

    /**
     * Credit advice also needs the account, which is sent under the query name account even though
     * the parameter is called accountReference.
     */
    @GET("transfer/creditadvice/movement/print")
    @Headers("Accept: application/octet-stream")
    fun getCreditAdviceFromMovementAsPDF(@Query("primaryContract") primaryContract: String?,
                                         @Query("movementId") movementId: String?,
                                         @Query("account") accountReference: String?): Call<ResponseBody>

    /**
     * numberMovement is a non-null Int, so it is always sent, while a null primaryContract is
     * dropped from the query.
     */
    @GET("standing-order/list")
    fun fetchStandingOrderHistoryList(@Query("refCtrPmr") primaryContract: String?,
                                      @Query("numberMovement") numberMovement: Int): Call<SPMStandingOrderHistoryList>
}
