package lu.cyvanex.spm.data.domain.aggregation

/**
 * Body of connection/redirectConnection/create: the bank to connect to.
 */
data class RedirectConnectionCreateRequest(
    val bankId: String
)
