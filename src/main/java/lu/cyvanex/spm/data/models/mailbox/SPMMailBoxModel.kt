/*
 * Holds mailbox screen state: two boxes with one marked current, a page counter, the open message
 * and a deletion list; the set methods switch boxes and cleanModel resets them.
 */
package lu.cyvanex.spm.data.models.mailbox

import java.util.ArrayList

import lu.cyvanex.spm.data.domain.contact.mailbox.SPMMailBox
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails

class SPMMailBoxModel {

    var currentPage = 0// pagination parameter
    val paginationStepSize = 15

    var inboxMail = SPMMailBox("Inbox")
        private set
    private var sentboxMail = SPMMailBox("SentItems")
    var currentMailBox = inboxMail

    var selectedMessage : SPMMailDetails? = null

    var deleteMessageList = ArrayList<SPMMailDetails>()

    fun cleanModel(){
        inboxMail = SPMMailBox("Inbox")
        sentboxMail = SPMMailBox("SentItems")
        // Must follow the new inbox assignment, or currentMailBox keeps pointing at the discarded
        // box.
        currentMailBox = inboxMail

        deleteMessageList = ArrayList()
        selectedMessage = null
    }

    fun setSentboxMail(){
        currentMailBox = sentboxMail
    }

    fun setInboxMail(){
        currentMailBox = inboxMail
    }

}
