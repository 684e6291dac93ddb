/*
 * Contract for the fingerprint screen's controller, with one creation hook.
 */
package lu.cyvanex.spm.data.controllers.modules.access

interface FingerPrintController {
        fun onCreate()
}
