package lu.cyvanex.spm.data.domain.contact.mailbox

/**
 * Answer of head/mails: the number of mails in the folder matching the request.
 */
data class SPMMailBoxSize(var totalCount: Int = 0)
