package lu.cyvanex.spm.data.domain.contact.mailbox

import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails

/**
 * One mail folder ("Inbox", "SentItems"): its name as the server knows it, the counts last read
 * from head/mails, and the pages of mails loaded so far.
 */
class SPMMailBox(val name: String) {
    var numberOfUnreadMessages: SPMMailBoxSize? = null
    var numberOfMessages: SPMMailBoxSize? = null
    val mailList: MutableList<SPMMailDetails> = ArrayList()

    fun addMails(mails: List<SPMMailDetails>) {
        mailList.addAll(mails)
    }
}
