/*
 * Retrofit interface for card services, each a POST relative to the base URL. It lists cards and
 * payer accounts; checks e-commerce, subscription, activation and lock eligibility; turns on
 * e-commerce; activates, locks and unlocks cards; changes a card limit; and reads active features.
 * Eligibility checks and their matching actions are separate calls, and nothing here enforces that
 * a check runs before its action. Each method returns an unexecuted Call.
 */
package lu.cyvanex.spm.data.services.payment

import lu.cyvanex.spm.data.domain.creditcards.PayerAccountList
import lu.cyvanex.spm.data.domain.creditcards.VPayCardList
import lu.cyvanex.spm.data.services.payment.requests.AccountPayerListRequest
import lu.cyvanex.spm.data.services.payment.requests.ActivateECommerceRequest
import lu.cyvanex.spm.data.services.payment.requests.ActivateECommerceResponse
import lu.cyvanex.spm.data.services.payment.requests.CardActivationRequest
import lu.cyvanex.spm.data.services.payment.requests.CardActivationResponse
import lu.cyvanex.spm.data.services.payment.requests.IsCardActivableRequest
import lu.cyvanex.spm.data.services.payment.requests.IsCardActivableResponse
import lu.cyvanex.spm.data.services.payment.requests.IsCardLockedEligibleResponse
import lu.cyvanex.spm.data.services.payment.requests.IsCardLockedResponse
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceActivateRequest
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceActivateResponse
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceEligibleRequest
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceEligibleResponse
import lu.cyvanex.spm.data.services.payment.requests.IsSubscriptionEligibleRequest
import lu.cyvanex.spm.data.services.payment.requests.IsSubscriptionEligibleResponse
import lu.cyvanex.spm.data.services.payment.requests.ListVPayEssentialRequest
import lu.cyvanex.spm.data.services.payment.requests.LockAndUnlockRequest
import lu.cyvanex.spm.data.services.payment.requests.SPMChangeLimitRequest
import lu.cyvanex.spm.data.services.payment.requests.SPMChangeLimitResponse
import lu.cyvanex.spm.data.services.payment.requests.UnlockCardRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {
    /**
     * The two list calls decode into models from the creditcards domain package, while the other
     * calls use types from the requests package.
     */
    @POST("cards/listVPayEssential")
    fun getListVPayEssential(@Body listVPayEssentialRequest: ListVPayEssentialRequest): Call<VPayCardList>

    @POST("cards/listAccountPayer")
    fun getListAccountPayer(@Body accountPayerListRequest: AccountPayerListRequest): Call<PayerAccountList>

    @POST("cards/isECommerceEligible")
    fun isECommerceEligible(@Body isECommerceEligibleRequest: IsECommerceEligibleRequest): Call<IsECommerceEligibleResponse>

    @POST("cards/isECommerceActivate")
    fun isECommerceActivate(@Body isECommerceActivateRequest: IsECommerceActivateRequest): Call<IsECommerceActivateResponse>

    @POST("cards/activateECommerce")
    fun activateECommerce(@Body activateECommerceRequest: ActivateECommerceRequest): Call<ActivateECommerceResponse>

    @POST("cards/isSubscriptionEligible")
    fun isSubscriptionEligible(@Body isSubscriptionEligibleRequest: IsSubscriptionEligibleRequest): Call<IsSubscriptionEligibleResponse>

    @POST("cards/isCardActivable")
    fun isCardActivable(@Body isCardActivableRequest: IsCardActivableRequest): Call<IsCardActivableResponse>

    @POST("cards/activateCard")
    fun activateCard(@Body activateCardRequest: CardActivationRequest): Call<CardActivationResponse>

    /**
     * The same LockAndUnlockRequest type serves this check and lockCard, so one instance can be
     * used for both.
     */
    @POST("cards/isLockCardEligible")
    fun isCardLockedEligible(@Body isCardLockedEligibleRequest: LockAndUnlockRequest): Call<IsCardLockedEligibleResponse>

    @POST("cards/lockCard")
    fun lockCard(@Body lockCardRequest: LockAndUnlockRequest): Call<IsCardLockedResponse>

    /**
     * Unlocking uses its own request type but shares IsCardLockedResponse with lockCard.
     */
    @POST("cards/unlockCard")
    fun unlockCard(@Body supportReference: UnlockCardRequest): Call<IsCardLockedResponse>

    @POST("cards/limit/change")
    fun changeCreditCardLimit(@Body changeLimitRequest: SPMChangeLimitRequest): Call<SPMChangeLimitResponse>

    /**
     * This is the only call here without a request body, and its path sits under pewrapper rather
     * than cards while resolving against the same base URL.
     */
    @POST("pewrapper/active-features/get")
    fun getActiveFeatures(): Call<List<String>>
}
