/*
 * Groups a bank's accounts with the bank and an optional permission id and status.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class BankAccount(
    val accounts: List<AccountData>,
    val bank: Bank,
    val permissionId: String? = null,
    val permissionStatus: ConnectionPermissionStatus? = null
)
