/*
 * Bundles a file with its display name, size as text and size in bytes.
 */
package lu.cyvanex.spm.data.models.mailbox

import java.io.File

data class SPMMailAttachment(  var file: File,
                               var fileName: String,
                               var fileSize: String,
                               var byteSize : Long)
