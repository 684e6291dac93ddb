/*
 * Sends card lock, unlock and lock-eligibility requests through a PaymentApi client built from the
 * activity's context. The eligibility check returns its result through the caller's callbacks.
 * Lock and unlock report only success or error, and only when the activity is a
 * CreditCardLockUnlock. For any other activity type the result is dropped without notice.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards

import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardLockUnlock
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.IsCardLockedEligibleResponse
import lu.cyvanex.spm.data.services.payment.requests.LockAndUnlockRequest
import lu.cyvanex.spm.data.services.payment.requests.UnlockCardRequest
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

import retrofit2.Call

class CreditCardLockedController(val activity: SPMActivityInterface) {

    /**
     * Payment api
     * @see PaymentApi
     */
    private val paymentApi = RetrofitClient.buildPaymentApi(
        activity.spmContext!!,
        PaymentApi::class.java
    )


    /**
     * Get Is CardLocked Eligible response
     * @param isCardLockedEligibleRequest
     * @param success
     * @param failure
     * @see LockAndUnlockRequest
     * @see IsCardLockedEligibleResponse
     * @see RetrofitClient
     */
    fun getIsCardLockedEligibility(
        isCardLockedEligibleRequest: LockAndUnlockRequest,
        success: (IsCardLockedEligibleResponse) -> Unit,
        failure: (Throwable) -> Unit) {
        // The eligibility request uses the same LockAndUnlockRequest type that lockCard sends.
        val call: Call<IsCardLockedEligibleResponse> = paymentApi.isCardLockedEligible(isCardLockedEligibleRequest)
        RetrofitClient.call(call, success, failure)
    }

    /**
     * Lock card
     * @param lockAndUnlockRequest
     * @see LockAndUnlockRequest
     * @see CreditCardLockUnlock
     */
    fun lockCard(lockAndUnlockRequest: LockAndUnlockRequest){
        val call = paymentApi.lockCard(lockAndUnlockRequest)
        // The value passed to the success callback is ignored. Reaching the success callback is
        // enough to report the card as locked.
        RetrofitClient.call(call, success = {
            (activity as? CreditCardLockUnlock)?.onCardLockSuccess()
        }, failure = {
            (activity as? CreditCardLockUnlock)?.onCardLockError()
        })
    }


    /**
     * Unlock card
     * @param unlockCardRequest
     * @see UnlockCardRequest
     * @see CreditCardLockUnlock
     */
    fun unlockCard(unlockCardRequest: UnlockCardRequest){
        // Unlock takes its own UnlockCardRequest type rather than LockAndUnlockRequest. As with
        // lockCard, any success callback counts as unlocked.
        val call = paymentApi.unlockCard(unlockCardRequest)
        RetrofitClient.call(call, success = {
            (activity as? CreditCardLockUnlock)?.onCardUnLockSuccess()
        }, failure = {
            (activity as? CreditCardLockUnlock)?.onCardUnLockError()
        })
    }
}
