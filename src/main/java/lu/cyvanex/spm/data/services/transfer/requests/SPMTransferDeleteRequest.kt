/*
 * Data class bundling contract, operation reference and an SPMSignature; every field defaults to
 * null.
 */
package lu.cyvanex.spm.data.services.transfer.requests

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

data class SPMTransferDeleteRequest (
    var primaryContract : String? = null,
    var referenceOperation : String? = null,
    var signatureRequest : SPMSignature? = null
) {
}
