/*
 * Shows a bottom sheet for fingerprint capture. Its cancel button closes the sheet and then calls
 * the FingerPrintCaptureCallBack given to the constructor. When the system re-creates the sheet
 * from saved state, it dismisses itself in onCreate, because the no-argument constructor supplies
 * a callback that does nothing.
 */
package lu.cyvanex.spm.core.activities.modules.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R

class FingerPrintCaptureFragmentImpl(internal var fingerPrintCaptureCallBack: FingerPrintCaptureCallBack) :
    BottomSheetDialogFragment(){

    /**
     * The system re-creates a shown sheet with this constructor (a configuration change, a process
     * restored). The caller's callback is gone then, so that sheet closes.
     */
    constructor() : this(object : FingerPrintCaptureCallBack {
        override fun cancelButtonClicked() {}
    })

    private var myView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myView = inflater.inflate(R.layout.fragment_finger_print_capture, container, false)
        // Back presses and taps outside no longer close the sheet, so the callback is reached only
        // through the cancel button.
        isCancelable = false
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.cancel_fingerprint_capture_Button).setOnClickListener {
            dismiss()
            // Called after dismiss, so the host reacts while the sheet is already closing.
            fingerPrintCaptureCallBack.cancelButtonClicked()
        }
    }
}
