/*
 * Carries one primary contract value, which is null by default.
 */
package lu.cyvanex.spm.data.domain.loansimulator

data class SPMPrimaryContractRequest (
    var primaryContract:String?= null
)
