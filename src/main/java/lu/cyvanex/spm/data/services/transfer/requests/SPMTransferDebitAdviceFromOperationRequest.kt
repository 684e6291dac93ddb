/*
 * Data class pairing a nullable primary contract with a refOp string.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMTransferDebitAdviceFromOperationRequest (
    var primaryContract : String?,
    var refOp : String?
)
