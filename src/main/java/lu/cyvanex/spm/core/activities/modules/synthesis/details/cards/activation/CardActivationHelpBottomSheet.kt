/*
 * Shows a help bottom sheet during card activation, with a close button and a tappable phone
 * number. It relies on the DrawerActivity given to its constructor for view margins and as the
 * context of the call dialog. After the layout is inflated, onViewCreated makes the sheet
 * cancelable, adjusts its peek height and then calls bindView to wire up the views.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog

/**
 * The activity is taken as a constructor argument rather than read from the fragment's own host.
 */
class CardActivationHelpBottomSheet(activity: DrawerActivity): BottomSheetDialogFragment() {

    /**
     * Used for margin layout and as the owner of the phone call dialog.
     */
    private val parentActivity: DrawerActivity = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.help_card_activation_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Uses a safe cast, so when the dialog is not a BottomSheetDialog the peek height is left
        // as it is.
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        if (dialog != null) {
            val behaviour: BottomSheetBehavior<FrameLayout?>? = dialog.behavior
            // peekHeight is set in pixels, and a null behaviour skips this step.
            behaviour?.peekHeight = 1000
        }
        bindView()
    }

    fun bindView() {
        // The same start and end margin rule is applied to the title, the description, the
        // underlined button and the close button.
        parentActivity.setStartAndEndMargins(requireView().findViewById<View>(R.id.title_help))
        parentActivity.setStartAndEndMargins(requireView().findViewById<View>(R.id.help_description))
        parentActivity.setStartAndEndMargins(requireView().findViewById<View>(R.id.help_underlined_button))
        parentActivity.setStartAndEndMargins(requireView().findViewById<View>(R.id.button_help_close))

        requireView().findViewById<MaterialButton>(R.id.button_help_close).setOnClickListener {
            this.dismiss()
        }

        // click to call
        requireView().findViewById<DashedUnderlinedTextView>(R.id.link_button_help).setOnClickListener {
            // The link's displayed text is read at click time and handed to the dialog, so
            // whatever number the link shows is the number the dialog receives.
            AlertDialog.getPhoneNumberCallDialog(parentActivity, requireView().findViewById<DashedUnderlinedTextView>(
                R.id.link_button_help).text.toString()).show()
        }
    }
}
