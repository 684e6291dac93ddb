package lu.cyvanex.spm.data.services.payment.requests

/**
 * Data Object that represents the request for ECommerce Eligibility.
 *
 * @property contractReference identifies the contract for which the eligibility has to be validated.
 * @property primaryContract identifies the primary contract.
 */
data class IsECommerceEligibleRequest(
    var contractReference: String? = null,
    var primaryContract: String? = null
)
