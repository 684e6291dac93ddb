/*
 * Request carrying one nullable primary contract identifier, which stays null until it is
 * assigned.
 */
package lu.cyvanex.spm.data.domain.contact.mailbox.requests

class SPMSendBmdEventrequest {
    var primaryContractId: String? = null
}
