/*
 * Keeps the new-message body and the fragment's send button in step with the body field. Each edit
 * stamps the last-interaction date, copies the text into the request and records whether there is
 * content. Send is enabled only for non-empty text with a passing email check.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.text.Editable
import android.text.TextWatcher
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import java.util.Date

class NewMessageBodyWatcher(private val msg: SPMNewMessageRequest, private val fragment: MailBoxFragmentImpl) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        SPMModel.instance.setLastInteractionDate(Date())
        msg.body = editable.toString()
        if (editable.isNotEmpty()) {
            fragment.hasContent = true
            // A failed email check leaves the button as it was.
            if (fragment.checkEmailFormat()) fragment.send?.isEnabled = true
        } else {
            fragment.hasContent = false
            fragment.send?.isEnabled = false
        }
    }

}
