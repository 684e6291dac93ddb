/*
 * Asks for mails from one folder by page number and limit.
 */
package lu.cyvanex.spm.data.domain.mailbox

data class SPMMailListRequest(
    val folder: String,
    val limit: Int,
    val page: Int
)
