/*
 * Identifies an existing operation by contract and operation reference.
 */
package lu.cyvanex.spm.data.services.transfer.requests

class TransferDemandRequest {
    var primaryContract: String? = null
    var referenceOperation: String? = null
}
