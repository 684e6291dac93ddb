/*
 * Immutable value holding one infofin string, with data-class equality and copy.
 */
package lu.cyvanex.spm.data.models.contracts.primarycontractprofile

data class SPMTypeFeature(
    val infofin: String
)
