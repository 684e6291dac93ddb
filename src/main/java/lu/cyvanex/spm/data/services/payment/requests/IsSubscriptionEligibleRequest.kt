package lu.cyvanex.spm.data.services.payment.requests

/**
 * Object that represents the request of isSubscriptionEligible API.
 *
 * @property primaryContract identifies the primary contract for which the eligibility has to be validated.
 */
data class IsSubscriptionEligibleRequest(
    var primaryContract: String? = null
)
