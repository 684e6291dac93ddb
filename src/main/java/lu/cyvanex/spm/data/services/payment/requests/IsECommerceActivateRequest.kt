/*
 * Holds a contract reference and a primary contract, null by default, like
 * ActivateECommerceRequest without the flag or signature.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class IsECommerceActivateRequest(
    var contractReference: String? = null,
    var primaryContract: String? = null
)
