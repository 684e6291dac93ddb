/*
 * Declares the view-side operations a mailbox screen exposes: showing message lists, switching
 * between mailbox parts, loader and paging state, and success or error feedback for sending,
 * deleting and step-up. It holds only method signatures and the part enum, so every behavior,
 * including call order, rests with implementers.
 */
package lu.cyvanex.spm.data.activities.modules.contact.mailbox

import android.app.Dialog
import java.io.Serializable
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

/**
 * Extends Serializable, so every implementing class is Serializable too.
 */
interface MailBoxFragment : SPMActivityInterface, Serializable {

    fun showBoxList(msgList: List<SPMMailDetails>)

    /**
     * Change display component
     */
    enum class SPMMailPart {
        SIGN_LUXTRUST_ORELY,
        INBOX,
        SENT,
        MESSAGE,                // An opened message
    }

    fun changePart(part: SPMMailPart)

    /**
     * part and forceLoad are nullable, so implementations must decide how to treat null.
     */
    fun changePart(part: SPMMailPart?, forceLoad: Boolean?)

    fun showLoader()

    fun hideLoader()

    fun setHasLoadAllItems(hasLoadAllItems: Boolean)

    fun refreshUnreadNb()

    fun refreshAdapter()

    fun refreshPart()

    fun showSignatureFragment()

    fun showError()

    fun showErrorAlert()

    fun launchNewMessageAlert()

    fun showMessageSendSuccess(msg: SPMNewMessageRequest, dialog: Dialog)

    fun showMessageSendError()

    fun showDeleteMessageError()

    fun showConnexionError()

    fun showEmpty()

    fun stepUpError()

    fun deleteMessageSuccess()

    fun onBackPressed()
}
