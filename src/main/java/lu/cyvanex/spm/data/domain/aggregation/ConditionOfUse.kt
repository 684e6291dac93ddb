/*
 * Pairs two mutable, non-null strings named body and psd2.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class ConditionOfUse(
    var body: String,
    var psd2: String
)
