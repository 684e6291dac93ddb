package lu.cyvanex.spm.data.services.payment.requests

/**
 * Data Object that represents the lock and unlock payment card request.
 *
 * @property contractReference identifies the contract.
 * @property primaryContract identifies the primary contract.
 */
data class LockAndUnlockRequest(
    var contractReference: String? = null,
    var primaryContract: String? = null
)
