/*
 * Identifies the account and bank for an asset history request; permissionId can be reassigned,
 * but the two ids cannot.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class AssethistoryDetailRequest(
    val accountId: String,
    val bankId: String,
    var permissionId: String,
    )
