/*
 * Mutable wrapper around one integer size, which is zero when constructed without arguments.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMBoxSize (var size: Int = 0)
