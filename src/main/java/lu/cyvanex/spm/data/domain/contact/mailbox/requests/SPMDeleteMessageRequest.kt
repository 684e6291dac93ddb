/*
 * Request listing the messages to delete as a nullable list of message requests.
 */
package lu.cyvanex.spm.data.domain.contact.mailbox.requests

class SPMDeleteMessageRequest {
    var messageIds: List<SPMMessageRequest>? = null
}
