/*
 * Request carrying one nullable mail identifier, which stays null until it is assigned.
 */
package lu.cyvanex.spm.data.domain.contact.mailbox.requests

class CanalReturnEventRequest {
    var mailId: String? = null
}
