/*
 * A named group of bank accounts with a total; the list may be null.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class AccountFamily(
    var name: String,
    val total: BalanceAccount,
    val bankAccounts: List<BankAccount>?
)
