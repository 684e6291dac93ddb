/*
 * Bundles an Android view with optional file bytes and an optional file name.
 */
package lu.cyvanex.spm.data.domain.contact.mailbox

import android.view.View

class SPMAttachmentFile(
 var view: View,
 var streamFile: ByteArray?,
 var nameFile: String?,
)
