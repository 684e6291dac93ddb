package lu.cyvanex.spm.data.domain.aggregation

/**
 * @property accountList
 */
data class AccountsByConnection(
    val accountList: List<AccountListData>
)
