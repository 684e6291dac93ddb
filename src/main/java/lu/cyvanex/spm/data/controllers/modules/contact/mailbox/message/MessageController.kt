/*
 * Declares what the mailbox message screen calls on its logic layer: lifecycle hooks it forwards
 * in order, and actions on the shown message such as deletion, attachment download, posting a
 * reply and reporting an event.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.mailbox.message

import android.app.Dialog
import android.view.View

import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachment
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest

interface MessageController {

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun deleteMessage(message: SPMMailDetails)

    fun retrieveAttachment(idMail: String, attachment: SPMAttachment, view: View)

    fun sendBmdCanalReturnEvent()

    fun replyMessage(message: SPMNewMessageRequest, root: String?, attachments: java.util.ArrayList<SPMMailAttachment>, dialog: Dialog)
}
