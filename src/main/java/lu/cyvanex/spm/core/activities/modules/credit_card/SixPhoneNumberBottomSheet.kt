/*
 * Shows a bottom sheet with a tappable phone number and a validate button. The layout is inflated
 * in onCreateView, then onViewCreated makes the sheet cancelable, raises its peek height and wires
 * the listeners. Tapping the number opens the host's call dialog with a number from string
 * resources, and validating dismisses the sheet.
 */
package lu.cyvanex.spm.core.activities.modules.credit_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog

/**
 * The host activity supplies the resources, the call dialog's context and the button margins, so
 * the sheet must be shown from a DrawerActivity.
 */
class SixPhoneNumberBottomSheet : BottomSheetDialogFragment() {
    /**
     * Resolved on every access rather than cached; requireActivity throws once the fragment is
     * detached, and the cast throws for any other host.
     */
    private val appContext: DrawerActivity
        get() = requireActivity() as DrawerActivity

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.six_phone_number_bottom_sheet_modal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        (dialog as? BottomSheetDialog)?.let {
            // The as? cast yields null for any other dialog type, and then the peek height is left
            // unchanged.
            it.behavior.peekHeight = 1000
        }
        bindView()
    }

    private fun bindView() {
        view!!.findViewById<DashedUnderlinedTextView>(R.id.phone_number_button)
                .setOnClickListener {
                    val phoneNumber = appContext.resources.getString(R.string.contact_numbers_widget_card_blocked_number)
                    AlertDialog.getPhoneNumberCallDialog(appContext, phoneNumber).show()
                }
        view!!.findViewById<MaterialButton>(R.id.validateButton)
                .setOnClickListener {
                    this.dismiss()
                }
        // Looks up the validate button again only so the host can apply its margins to it.
        view!!.findViewById<View>(R.id.validateButton).apply {
            appContext.setStartAndEndMargins(this)
        }
    }
}
