/*
 * Request naming a folder, with an optional unread-only flag; both stay null until assigned.
 */
package lu.cyvanex.spm.data.domain.contact.mailbox.requests

class SPMMailBoxSizeRequest {
    var folder: String? = null
    var unreadOnly: Boolean? = null
}
