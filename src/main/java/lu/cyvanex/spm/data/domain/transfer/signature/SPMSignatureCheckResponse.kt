/*
 * Carries a signature check result; signatureRequired defaults to true.
 */
package lu.cyvanex.spm.data.domain.transfer.signature

class SPMSignatureCheckResponse (
    var maxAmmountForSignature: SPMMaxAmmountForSignature? =null,
    var signatureRequired: Boolean = true
)
