package lu.cyvanex.spm.data.domain.contact.mailbox.requests

/**
 * Identifies one mail to delete.
 */
class SPMMessageRequest {
    var id: String? = null
}
