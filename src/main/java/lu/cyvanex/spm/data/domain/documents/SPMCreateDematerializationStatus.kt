/*
 * Pairs a primary contract id with two nullable result strings; a no-argument instance has all
 * three fields null.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMCreateDematerializationStatus(var primaryContractId: SPMPrimaryContractId? = null,
                                                     var dematerializationResult: String? = null,
                                                     var exceptionCreationDematerializationStatus: String? = null)
