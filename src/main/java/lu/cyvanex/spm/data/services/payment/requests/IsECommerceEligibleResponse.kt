package lu.cyvanex.spm.data.services.payment.requests

/**
 * Data Object that represents the response from ECommerce Eligibility.
 *
 * @property eligible is the boolean flag that if true the business contract is eligible for E-Commerce.
 */
data class IsECommerceEligibleResponse(var eligible: Boolean = false)
