/*
 * Writes a byte array to a file in the app's cache directory, exposes it through a FileProvider
 * content URI and asks the system to open it in a viewer app chosen by MIME type. All file work
 * runs inside the success callback of PermissionsUtils.storagePermission, so it happens only after
 * storage access is granted or not needed. A missing viewer app shows an alert dialog, and other
 * failures are only logged.
 */
package lu.cyvanex.spm.core.utils.application.files

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.permissions.PermissionsUtils

import timber.log.Timber

object FilesUtil {
    fun openFile(activity: DrawerActivity, streamFile: ByteArray?, nameFile: String?) {
        // If either the bytes or the name is null, nothing happens and nothing is logged.
        if (streamFile != null && nameFile != null) {
            PermissionsUtils.storagePermission(activity, { _ ->
                val fileToShare = File(activity.cacheDir, nameFile)
                try {
                    val stream = FileOutputStream(fileToShare)
                    stream.flush()
                    stream.write(streamFile)
                    stream.close()

                    // FileProvider throws IllegalArgumentException when the file lies outside the
                    // paths configured for this authority; the generic catch below logs it.
                    val contentUri = FileProvider.getUriForFile(
                        activity,
                        "lu.cyvanex.spm.retail.ShareFileProvider",
                        fileToShare
                    )
                    // The type may be null for an unknown extension, and the intent is then sent
                    // with a null type.
                    val type = getTypeFile(fileToShare)

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(contentUri, type)
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content
                        // URI without storage access of its own.
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val alert = AlertDialog.getDialog(activity, AlertDialog.Type.OPEN_FILE_MISSING_APP)
                    alert?.show()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, { _ ->
                Timber.e("Error: Storage permissions wasn't GRANTED")
            })
        }
    }

    private fun getTypeFile(file: File): String? {
        // This holds the full path, and the text after the last dot becomes the extension, so
        // "cache/report.pdf" gives "pdf"; with no dot, lastIndexOf returns -1 and the whole path
        // is looked up.
        val extension: String = file.absolutePath
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            extension.substring(
                extension.lastIndexOf(
                    "."
                ) + 1
            )
        )
    }

}
