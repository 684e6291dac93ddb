/*
 * Holds one mail's details and sorts mails newest first by comparing dateTimeReceived parsed as
 * yyyy-MM-dd HH:mm:ss.
 */
package lu.cyvanex.spm.data.domain.mailbox

import java.text.SimpleDateFormat
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachment

class SPMMailDetails : Comparable<SPMMailDetails>{
    var id: String = ""
    var subject: String? = null
    var dateTimeReceived: String = ""
    var from: String? = null
    var to: List<String>? = null
    var read = false
    var body: String? = null
    var attachments: List<SPMAttachment>? = null
    var hasAttachments: Boolean = false

    // Newest mails first
    override fun compareTo(other: SPMMailDetails): Int {

        // A text that does not match the pattern makes parse throw ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Negating the date comparison reverses it, so an earlier mail compares as greater and
        // sorts after a later one.
        return if (this === other)
            0
        else sdf.parse(dateTimeReceived).compareTo(sdf.parse(other.dateTimeReceived)) * -1

    }

}
