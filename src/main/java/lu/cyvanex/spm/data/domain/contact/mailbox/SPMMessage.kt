package lu.cyvanex.spm.data.domain.contact.mailbox

/**
 * A mail known by its server identifier.
 */
class SPMMessage {
    var identifier: String? = null
}
