package lu.cyvanex.spm.data.services.payment.requests

/**
 * Answer of cards/activateECommerce: "OK" when the change was applied.
 */
data class ActivateECommerceResponse(var code: String? = null)
