/*
 * Holds three nullable strings, each null by default, so it can be built with no arguments.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class CardActivationRequest(
    var cardNumberCheck: String? = null,
    var supportReference: String? = null,
    var primaryContract: String? = null
)
