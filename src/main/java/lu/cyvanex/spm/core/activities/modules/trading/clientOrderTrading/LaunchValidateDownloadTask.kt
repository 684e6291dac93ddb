/*
 * A timer task that downloads a PDF on the timer's thread and stores it in the first slot of a
 * shared array, which is how the caller sees the file. It then switches to the UI thread to hide
 * the loaders and open the file in a PDF viewer. A null download result only hides the fragment
 * loader. If no installed app can view the file, an alert dialog is shown.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File
import java.util.TimerTask

import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil

class LaunchValidateDownloadTask(
    private val files: Array<File?>,
    private val fragment: TradingFragmentImpl,
    private val name: String
) : TimerTask() {
    override fun run() {
        // The path is the name and the ISIN joined by a slash, so name "docs" and ISIN "ABC" give
        // "docs/ABC.pdf".
        files[0] = IntentsUtil.downloadFile(
            fragment.spmContext,
            fragment.getSPMContextImpl().contextSingleton.context,
            fragment.kiidLink,
            "$name/${fragment.isin}.pdf",
            null, false
        )
        // If the fragment is no longer attached to an activity, the task ends without touching the
        // UI.
        val activity = fragment.activity ?: return
        // On a failed download only the fragment loader is hidden; the progress dialog hidden
        // below is left as it is.
        if(files[0] == null) activity.runOnUiThread { fragment.hideLoaderHelper() }
        else
            activity.runOnUiThread {
                fragment.hideLoaderHelper()
                fragment.spmContext.applicativeConstants.hideProgressDialog()

                // This branch runs only when files[0] is non-null. The file is passed as a content
                // URI from the named FileProvider authority, not as a file path.
                val uri = FileProvider.getUriForFile(
                    fragment.getSPMContextImpl().contextSingleton.context,
                    "lu.cyvanex.spm.retail.ShareFileProvider", files[0]!!)

                try{
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setDataAndType(uri, "application/pdf")
                    // The app that handles the intent gets read permission on the content URI.
                    i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    fragment.startActivityForResult(i, 0)
                } catch (e: ActivityNotFoundException) {
                    // This exception is thrown when no app can handle the view intent.
                    AlertDialog.getDialog(
                        fragment.requireActivity(),
                        AlertDialog.Type.OPEN_FILE_MISSING_APP,
                        null, null, null, null
                    )?.show()
                }
            }
    }
}
