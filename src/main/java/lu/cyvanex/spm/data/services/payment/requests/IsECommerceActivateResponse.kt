package lu.cyvanex.spm.data.services.payment.requests

/**
 * Object that represents the response from isECommerceActivate API.
 *
 * @property activate is the boolean flag that if set to true the business is Activated on E-Commerce.
 */
data class IsECommerceActivateResponse(var activate: Boolean = false)
