/*
 * Retrofit interface for partner sign-in and step-up: it lists registered devices, gets sign-in,
 * biometric and step-up challenges, validates them and reads session information. Each challenge
 * kind has its own request body type, and no state is shared between the methods here. Every
 * method returns an unexecuted Call, so the caller chooses between execute and enqueue and handles
 * failures itself.
 */
package lu.cyvanex.spm.data.services.partner

import lu.cyvanex.spm.data.domain.partner.BiometricSigninChallengeRequest
import lu.cyvanex.spm.data.domain.partner.BiometricSigninChallengeResponse
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.SigninChallengeRequest
import lu.cyvanex.spm.data.domain.partner.SigninChallengeResponse
import lu.cyvanex.spm.data.domain.partner.SigninValidationChallengeLgstRequest
import lu.cyvanex.spm.data.domain.partner.SigninValidationChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepUpChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepupValidationChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepupValidationChallengeResponse
import lu.cyvanex.spm.data.domain.partner.TokenListResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PartnerAPI {

    @GET("devices/get")
    fun getDevices(): Call<TokenListResponse>

    @POST("signin/challenge/get")
    fun getSigninChallenge(@Body signinChallengeRequest: SigninChallengeRequest): Call<SigninChallengeResponse>

    @POST("signin/biometricchallenge/get")
    fun getBiometricChallenge(@Body biometricSigninChallengeRequest: BiometricSigninChallengeRequest): Call<BiometricSigninChallengeResponse>

    /**
     * With Call<Any> the body is parsed without a specific model type, so callers must inspect the
     * result themselves.
     */
    @POST("signin/challenge/validate.auth")
    fun validateSigninChallenge(@Body signinValidationChallengeRequest: SigninValidationChallengeRequest): Call<Any>

    @POST("signin/lgstchallenge/validate.auth")
    fun validateSigninLgstChallenge(@Body signinValidationChallengeLgstRequest: SigninValidationChallengeLgstRequest): Call<Any>

    @POST("stepup/challenge/get")
    fun getStepUpChallenge(@Body stepUpChallengeRequest: StepUpChallengeRequest): Call<ChallengeResponse>

    /**
     * encoded = true stops Retrofit from percent-encoding sessionId, so the caller must pass a
     * value that is already URL-encoded.
     */
    @GET("session-info/get")
    fun getSessionInformation(@Query("sessionId",encoded = true) sessionId: String): Call<Any>

    /**
     * Unlike validateStepupChallenge, this GET takes no body yet decodes into the same response
     * type.
     */
    @GET("stepup/connection/success")
    fun getStepup(): Call<StepupValidationChallengeResponse>

    @POST("stepup/challenge/validate.auth")
    fun validateStepupChallenge(@Body stepupValidationChallengeRequest: StepupValidationChallengeRequest): Call<StepupValidationChallengeResponse>
}
