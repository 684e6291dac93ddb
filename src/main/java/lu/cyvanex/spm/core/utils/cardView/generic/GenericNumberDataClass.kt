/*
 * Holds the title, description and dialable number of one number row, all optional.
 */
package lu.cyvanex.spm.core.utils.cardView.generic

data class GenericNumberDataClass(
    var firstText: String?,
    var secondText: String?,
    var number: String?
)
