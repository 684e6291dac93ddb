/*
 * Mutable holder for a transfer fee estimate; every field is nullable and defaults to null, so any
 * of them may be missing.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

class SPMEstimatedTransferFees(
        var standardFeesAmountInOwnerCurrency: SPMAmount? = null,
        var effectiveFeesAmountInOwnerCurrency: SPMAmount? = null,
        var feeType: String? = null,
        var imputationCode: String? = null,
        var effectiveAmount: SPMAmount? = null
)
