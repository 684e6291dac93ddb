/*
 * Holds the label and link of one document row, both optional.
 */
package lu.cyvanex.spm.core.utils.cardView.generic

data class GenericDocDataClass(
    var docText: String?,
    var docUrl: String?
)
