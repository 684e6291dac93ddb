/*
 * Carries a single non-null connection id.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class DeleteConnectionRequest(
    val connectionId: String
)
