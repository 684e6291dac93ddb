/*
 * Wraps a nullable list of per-contract statuses, where a null list and an empty list are distinct
 * states.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDematerializationOperationResponse(var createDematerializationStatusList: List<SPMCreateDematerializationStatus>? = null)
