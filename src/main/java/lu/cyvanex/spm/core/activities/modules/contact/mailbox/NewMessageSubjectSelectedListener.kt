/*
 * Copies the subject picked in a dropdown into the new-message request and stamps the
 * last-interaction date. It looks the subject up in the given list by selected position, so that
 * list must match the adapter's items for the index to stay in range.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.view.View
import android.widget.AdapterView
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import java.util.Date

class NewMessageSubjectSelectedListener(private val msg: SPMNewMessageRequest, private val data: ArrayList<String>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        SPMModel.instance.setLastInteractionDate(Date())
        msg.subject = data[position]
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}

}
