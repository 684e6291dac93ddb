package lu.cyvanex.spm.data.domain.contact.mailbox

/**
 * Attachment of a mail as listed in its details; the file is fetched by id.
 */
class SPMAttachment {
    var id: String? = null
    var name: String? = null
}
