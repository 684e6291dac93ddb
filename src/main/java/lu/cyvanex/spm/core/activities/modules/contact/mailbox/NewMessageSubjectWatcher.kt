/*
 * Mirrors the body watcher for a typed subject: each edit copies the text into the request and
 * sets the fragment's hasSubject flag. Empty text disables send. Non-empty text enables it only
 * when the email check passes, and otherwise leaves it unchanged. The interaction date is not
 * stamped here.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.text.Editable
import android.text.TextWatcher
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest

class NewMessageSubjectWatcher(private val msg: SPMNewMessageRequest, private val fragment: MailBoxFragmentImpl) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        msg.subject = editable.toString()
        if (editable.isNotEmpty()) {
            fragment.hasSubject = true
            if (fragment.checkEmailFormat()) fragment.send?.isEnabled = true
        } else {
            fragment.hasSubject = false
            fragment.send?.isEnabled = false
        }
    }

}
