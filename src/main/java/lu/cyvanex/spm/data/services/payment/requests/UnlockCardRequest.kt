/*
 * Request body for unlocking a card; all three fields default to null and can be set later.
 */
package lu.cyvanex.spm.data.services.payment.requests

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

data class UnlockCardRequest(
        var contractReference: String? = null,
        var primaryContract: String? = null,
        var signatureRequest: SPMSignature? = null
)
