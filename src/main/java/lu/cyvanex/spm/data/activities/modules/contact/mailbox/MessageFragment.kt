/*
 * Declares what a single-message screen must offer: showing or clearing a message, reply and
 * delete outcomes, and reading an attachment or reporting its failure. It has signatures only, so
 * implementers supply all behavior.
 */
package lu.cyvanex.spm.data.activities.modules.contact.mailbox

import android.app.Dialog
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachmentFile
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

interface MessageFragment : SPMActivityInterface {

    /**
     * Gets null when no message is selected.
     */
    fun showMessage(selectedMessage: SPMMailDetails?)

    fun cleanView()

    fun showMessageReplySuccess(dialog: Dialog)

    fun showMessageReplyError()

    fun showDeleteMessageError()

    fun deleteMessageSuccess()

    fun errorRetrieveAttachment(doc: SPMAttachmentFile)

    fun readAttachment(doc: SPMAttachmentFile)
}
