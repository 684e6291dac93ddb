/*
 * Wraps a mutable beneficiary list that starts empty rather than null.
 */
package lu.cyvanex.spm.data.domain.transfer.beneficiary

class SPMTransferBeneficiaryList(
    var beneficiaries: MutableList<SPMTransferBeneficiary> = mutableListOf()
)
