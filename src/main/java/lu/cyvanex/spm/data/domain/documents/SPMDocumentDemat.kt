/*
 * Names one selected primary contract as a nullable string, which is null by default.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDocumentDemat(var selectedPrimaryContract: String? = null)
