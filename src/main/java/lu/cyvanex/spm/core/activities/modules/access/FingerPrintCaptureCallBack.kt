/*
 * Lets a fingerprint capture sheet tell its host that cancel was pressed.
 */
package lu.cyvanex.spm.core.activities.modules.access

interface FingerPrintCaptureCallBack {
    fun cancelButtonClicked()
}
