package lu.cyvanex.spm.data.domain.aggregation

/**
 * Body of account/getAccountsByConnection: the accounts a bank connection gives access to.
 */
data class GetAccountsByConnectionRequest(
    val bankId: String,
    val connectionId: String
)
