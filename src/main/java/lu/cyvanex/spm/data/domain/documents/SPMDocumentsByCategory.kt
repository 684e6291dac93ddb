/*
 * Links a category code and label to a set of document strings; priority defaults to 0.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDocumentsByCategory(
    var categoryCode: String?,
    var categoryLabel: String?,
    var priority:Int =0,
    var documents: Set<String>?
)
