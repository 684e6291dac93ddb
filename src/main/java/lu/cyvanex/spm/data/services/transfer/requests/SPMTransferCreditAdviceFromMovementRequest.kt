/*
 * Data class holding nullable primary contract, movement id and contract reference strings.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMTransferCreditAdviceFromMovementRequest (
    var primaryContract : String?,
    var movementId : String?,
    var contractReference : String?
)
