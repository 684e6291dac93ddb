/*
 * Declares customer-profile Retrofit endpoints, all of them POSTs relative to the base URL. About
 * half send no @Body, and Retrofit then posts an empty body. Several return Call<Any>, so the
 * caller only gets an untyped converted value and mainly checks success. Each method builds a Call
 * that runs only when the caller executes or enqueues it.
 */
package lu.cyvanex.spm.data.services.customerprofiles

import lu.cyvanex.spm.data.domain.authentication.orely.OrelyValidateStepUpRequest
import lu.cyvanex.spm.data.domain.contracts.primarycontractprofile.SPMContentFeatureRequest
import lu.cyvanex.spm.data.domain.customerprofiles.TimeboxedCommercialTarget
import lu.cyvanex.spm.data.domain.log.SPMClientLogginErrorRequest
import lu.cyvanex.spm.data.domain.log.SPMClientSessionIdResponse
import lu.cyvanex.spm.data.models.biometric.BiometricDeviceRequest
import lu.cyvanex.spm.data.models.contracts.primarycontractprofile.SPMPrimaryContractProfileModel
import lu.cyvanex.spm.data.models.customerprofiles.SPMCustomerInfosModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Customer profile API
 */
interface CustomerProfileApi {

    @POST("customerinformation/get")
    fun getContactRecovery(): Call<SPMCustomerInfosModel>

    @POST("customerinformation/getPrimaryContractProfile")
    fun getPrimaryContractProfile(@Body primaryContractProfileRequest: SPMContentFeatureRequest): Call<SPMPrimaryContractProfileModel>

    /**
     * The reply is a list, which can be empty, and each entry's type falls back to TypeTeaser.NONE
     * when unset.
     */
    @POST("campaigns/list")
    fun fetchCampaignList(@Body campaignRequest: SPMCampaignRequest): Call<List<SPMCampaignList>>

    /**
     * The answer goes back as an SPMCampaign holding a plain string channelResponse, while the
     * list carries a ChannelResponse object.
     */
    @POST("campaigns/sendResponse")
    fun sendResponse(@Body campaignResponse: SPMCampaign): Call<Any>

    /**
     * AcceptGeneralConditionsRequest defaults primaryContract to null, so a no-arg instance
     * carries no contract.
     */
    @POST("webconditions/accept")
    fun acceptCGU(@Body acceptGeneralConditionsRequest: AcceptGeneralConditionsRequest): Call<Any>

    @POST("access/getEligibility")
    fun getEligibility(): Call<SPMEligibilityList>

    @POST("commercial-targets/targeted/for-ltm")
    fun isTargetedForLuxtrustMobileMigration(): Call<TimeboxedCommercialTarget>

    @POST("biometrics/desenrollment")
    fun removeBiometricEnrollment(@Body deviceRequest: BiometricDeviceRequest): Call<Any>

    /**
     * Enrollment takes a step-up validation request, while removal only needs a device request.
     */
    @POST("biometrics/enrollment")
    fun addBiometricEnrollment(@Body validateChallengeRequest: OrelyValidateStepUpRequest): Call<Any>

    @POST("beadvised/isEligible")
    fun isBeAdvisedEligible(): Call<SPMIsBeAdvisedEligibleResponse>

    @POST("beadvised/subscribe")
    fun subscribeToBeAdvised(): Call<Any>

    @POST("beadvised/unsubscribe")
    fun unsubscribeToBeAdvised(): Call<Any>

    /**
     * Errors are posted as one batch, so a list with several entries still makes a single request.
     */
    @POST("pewrapper/log")
    fun logErrorToServer(@Body clientErrorLogginError: List<SPMClientLogginErrorRequest>): Call<Any>

    @POST("pewrapper/client-session-id/get")
    fun getClientLoggingSessionId(): Call<SPMClientSessionIdResponse>
}
