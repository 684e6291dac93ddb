/*
 * Carries an activate flag that defaults to true, two nullable contract strings and an optional
 * SPMSignature, all mutable after construction.
 */
package lu.cyvanex.spm.data.services.payment.requests

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

data class ActivateECommerceRequest(
    var activate: Boolean = true,
    var contractReference: String? = null,
    var primaryContract: String? = null,
    var signatureRequest: SPMSignature? = null
)
