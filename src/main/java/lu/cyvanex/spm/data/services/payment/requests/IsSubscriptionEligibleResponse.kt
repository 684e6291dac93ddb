package lu.cyvanex.spm.data.services.payment.requests

/**
 * Object that represents the response from isSubscriptionEligible API.
 *
 * @property eligible is the boolean flag that if true the business contract is eligible for the subscription.
 */
data class IsSubscriptionEligibleResponse(var eligible: Boolean = false)
