/*
 * Holds a support reference and a primary contract, both nullable and null by default.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class IsCardActivableRequest(
    var supportReference: String? = null,
    var primaryContract: String? = null
)
