/*
 * One client log entry for an error log request; only clientSessionId is reassignable, and
 * timeStamp defaults to 0.
 */
package lu.cyvanex.spm.data.domain.log

data class SPMClientLogginErrorRequest(
    val applicationName: String,
    var clientSessionId: String,
    val componentId: String,
    val correlationId: String,
    val logLevel: String,
    val message: String,
    val propagationId: String,
    val timeStamp: Int = 0
)
