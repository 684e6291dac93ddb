/*
 * Data class pairing a nullable primary contract with a movement id.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMTransferDebitAdviceFromMovementRequest (
    var primaryContract : String?,
    var movementId : String?
)
