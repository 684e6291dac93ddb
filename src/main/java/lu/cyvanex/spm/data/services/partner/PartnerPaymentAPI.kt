/*
 * Retrofit interface for partner payment signing: it gets standard or biometric signature
 * challenges, fetches payment details and the account list, checks warnings, and validates or
 * rejects the payment. Each method returns a Call that does nothing until it is executed or
 * enqueued.
 */
package lu.cyvanex.spm.data.services.partner

import lu.cyvanex.spm.data.domain.partner.BiometricChallengeRequest
import lu.cyvanex.spm.data.domain.partner.ChallengeRequest
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.HasWarningsRequest
import lu.cyvanex.spm.data.domain.partner.PaymentAccountListResponse
import lu.cyvanex.spm.data.domain.partner.PaymentDetailResponse
import lu.cyvanex.spm.data.domain.partner.PaymentRejectResponse
import lu.cyvanex.spm.data.domain.partner.PaymentValidationRequest
import lu.cyvanex.spm.data.domain.partner.PaymentWarningsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PartnerPaymentAPI {

    @POST("signature/challenge/get")
    fun getSignatureChallenge(@Body challengeRequest: ChallengeRequest): Call<ChallengeResponse>

    @POST("signature/biometricchallenge/get")
    fun getSignatureBiometricChallenge(@Body biometricChallengeRequest: BiometricChallengeRequest): Call<ChallengeResponse>

    /**
     * This call takes no parameters, so nothing in it selects which payment is returned.
     */
    @POST("payment/details/get")
    fun getPaymentDetails(): Call<PaymentDetailResponse>

    /**
     * The reply is parsed without a specific model type.
     */
    @POST("payment/validate")
    fun validatePayment(@Body paymentValidationRequest: PaymentValidationRequest): Call<Any>

    @POST("payment/reject")
    fun rejectPayment(): Call<PaymentRejectResponse>

    @POST("payment/hasWarnings")
    fun hasWarnings(@Body hasWarningsRequest: HasWarningsRequest): Call<PaymentWarningsResponse>

    @POST("account/list")
    fun getAccountList(): Call<PaymentAccountListResponse>
}
