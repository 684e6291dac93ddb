/*
 * Holds a client session id and a startup timestamp, both as plain strings.
 */
package lu.cyvanex.spm.data.domain.log

data class SPMClientSessionIdResponse(
    val clientSessionId: String,
    val clientSessionStartupServerTimestamp: String
)
