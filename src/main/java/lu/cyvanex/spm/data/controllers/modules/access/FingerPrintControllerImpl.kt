/*
 * Drives a FingerPrintFragment's setup when the screen is created.
 */
package lu.cyvanex.spm.data.controllers.modules.access

import lu.cyvanex.spm.data.activities.modules.access.FingerPrintFragment

class FingerPrintControllerImpl(internal var widget: FingerPrintFragment): FingerPrintController {
        /**
         * Binds the fragment's views first, then initialises them, in that fixed order.
         */
        override fun onCreate() {
                widget.bindView()
                widget.initView()
        }
}
