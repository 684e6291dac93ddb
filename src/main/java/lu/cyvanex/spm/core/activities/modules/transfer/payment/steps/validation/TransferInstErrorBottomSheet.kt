/*
 * Shows a bottom sheet that the user cannot dismiss, which its tracking labels as an instant
 * payment rejection, and offers two ways out of the transfer validation. onCreateView inflates the
 * layout, and onViewCreated locks the sheet, raises its collapsed height and then calls bindView
 * to set margins and wire both buttons. The classic-transfer button switches the shared transfer
 * model to the DEFAULT execution type and steps back. The cancel link clears the transfer
 * reference and navigates to the payments destination. Both handlers cast the activity to
 * TransferActivity, so the sheet only works when such an activity hosts it.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class TransferInstErrorBottomSheet(private val activity: DrawerActivity) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.transfer_inst_error_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling off, back presses and taps outside do not close the sheet, so the two
        // buttons below are the only exits.
        isCancelable = false
        val dialog = dialog
        // Only a BottomSheetDialog exposes a behavior; any other dialog yields null, and the peek
        // height step is then skipped through the safe calls.
        val bottomSheet = if (dialog is BottomSheetDialog) {
            dialog
        } else {
            null
        }
        val behavior = bottomSheet?.behavior
        // The value is in pixels and sets how tall the sheet shows while collapsed.
        behavior?.peekHeight = 1000
        bindView()
    }

    fun bindView() {
        // Every lookup uses view!!, so bindView must run after onCreateView has returned a view,
        // which is why onViewCreated calls it last.
        activity.setStartAndEndMargins(view!!.findViewById<View>(R.id.title_help))
        activity.setStartAndEndMargins(view!!.findViewById<View>(R.id.help_description))
        activity.setStartAndEndMargins(view!!.findViewById<View>(R.id.help_underlined_button))
        activity.setStartAndEndMargins(view!!.findViewById<View>(R.id.button_go_classic))

        (view?.findViewById(R.id.button_go_classic) as MaterialButton).setOnClickListener {
            instantPaymentActionTagging(false)
            // The enum name is stored as a string, so readers of typeOfTransferExecution compare
            // against EligibilityType.DEFAULT.name.
            SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution = TransferEligibilityResponse.EligibilityType.DEFAULT.name
            (activity as TransferActivity).hideLoader()
            // The activity steps back before the sheet is dismissed.
            activity.onBackPressed()
            dismiss()
        }

        (view?.findViewById(R.id.link_button_cancel) as DashedUnderlinedTextView).setOnClickListener {
            instantPaymentActionTagging(true)
            (activity as TransferActivity).onBackPressed()
            dismiss()
            //navigate to payements menu item
            (activity as TransferActivity).transferRef = null
            // When the transfer is not flagged as unique, the activity is told to start on
            // permanent history before the navigation below.
            if (!SPMMainModelBusLine.getInstance().newTransferModel.transferIsUnique) {
                (activity as TransferActivity).setIsStartingPermanentHistory(true)
            }
            // This jumps from the validation sub-fragment to payments, and the drawer is then set
            // to the same nav_paiements id so its selection matches the screen shown.
            activity.navController!!.navigate(R.id.action_validationSubFragmentImpl_to_nav_paiements)
            (activity as TransferActivity).setupConfigurationNavigationDrawer(R.id.nav_paiements)
        }
    }

    /**
     * Sends one tracking action per tap: true sends the cancel_transfer button name with the
     * click_cancel_transfer label, and false sends validate_regular_transfer for both. Both go
     * under the instant_payment_rejection event with the RETAIL business line.
     */
    private fun instantPaymentActionTagging(cancelTransfer: Boolean) {
        val extraData = HashMap<String, String>()
        if (cancelTransfer) {
            extraData["button.name"] = "cancel_transfer"
            AdobeTracking.trackAction("", AdobeTrackingDataClass("instant_payment_rejection", null, null, "click_cancel_transfer", extraData, BusinessLineToTrack.RETAIL))
        } else {
            extraData["button.name"] = "validate_regular_transfer"
            AdobeTracking.trackAction("", AdobeTrackingDataClass("instant_payment_rejection", null, null, "validate_regular_transfer", extraData, BusinessLineToTrack.RETAIL))
        }
    }
}
