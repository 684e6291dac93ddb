/*
 * Carries a list of contract strings and a separately selected contract; both are nullable.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDematerializationRequest(var primaryContractDematRequests: List<String>? = null,
                                                var selectedPrimaryContract: String? = null)
