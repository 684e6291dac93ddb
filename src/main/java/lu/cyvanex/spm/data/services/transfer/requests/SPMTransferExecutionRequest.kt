/*
 * Mutable holder for the fields of a transfer execution, with the amount as BigDecimal and the
 * dates, fees and formats as strings.
 */
package lu.cyvanex.spm.data.services.transfer.requests

import java.math.BigDecimal

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

/**
 * Plain class rather than data class, so equality is by identity and there is no copy; debit and
 * notificationRequest default to true, the rest to null.
 */
class SPMTransferExecutionRequest (
    var accountFrom: String? = null,
    var accountTo: String? = null,
    var accountToName: String? = null,
    var amount: BigDecimal? = null,
    var communication: String? = null,
    var currency: String? = null,
    var dateCreation: String? = null,
    var dateExecution: String? = null,
    var debit: Boolean = true,
    var fees: String? = null,
    var notificationRequest: Boolean = true,
    var primaryContract: String? = null,
    var referenceOperation: String? = null,
    var signatureRequest: SPMSignature? = null,
    var beneficiaryAccountFormat: String? = null,
    var typeOfTransferExecution: String? = null
)

{

}
