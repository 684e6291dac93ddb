/*
 * Immutable value carrying a primary contract identifier for a content feature request.
 */
package lu.cyvanex.spm.data.domain.contracts.primarycontractprofile

data class SPMContentFeatureRequest(val primaryContract: String)
