/*
 * Declares what a mailbox controller must provide: lifecycle hooks, loading, paging and refreshing
 * messages, selecting a message, sending a new message with attachments, and deleting one message
 * or a list.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.mailbox

import android.app.Dialog
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMMessage
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest

interface MailBoxController {
    fun postMessage(message: SPMNewMessageRequest, root: String?, attachments: ArrayList<SPMMailAttachment>, dialog: Dialog)
    fun onStart()
    fun onResume()
    fun onPause()
    fun checkLaunchNewMessage()
    fun fetchMailBoxMessages()
    fun onLoadMoreMails(): Boolean
    fun selectMessage(msg: SPMMailDetails?)
    fun checkStepUpStatus()
    fun sendBmdEvent()
    fun refreshMessageList(forceLoad: Boolean?)
    fun deleteMessage(message: SPMMessage)
    fun deleteMessageList()
}
