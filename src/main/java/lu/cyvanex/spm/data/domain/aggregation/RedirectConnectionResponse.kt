package lu.cyvanex.spm.data.domain.aggregation

/**
 * Answer of connection/redirectConnection/create: the new connection and the bank page where the
 * user gives consent, which redirects to redirectUri when done.
 */
data class RedirectConnectionResponse(
    var connectionId: String? = null,
    var redirectUri: String? = null,
    var url: String? = null
)
