/*
 * Outcome of a transfer call: code, error text, reason and operation reference as nullable
 * strings, plus an optional signature check response; SPMStandingOrderResult also uses it for each
 * entry of its error list.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.transfer.signature.SPMSignatureCheckResponse

class SPMTransferResult(
        var code: String? = null,
        var errors: String? = null,
        var reason: String? = null,
        var referenceOperation: String? = null,
        var signatureCheckResponse: SPMSignatureCheckResponse? = null)
