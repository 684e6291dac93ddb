/*
 * Lets the user choose, during a payment transfer, between instant and default execution before
 * moving on to validation. onCreateView builds two card views, a presentation header and an
 * eligibility switch card, and shows them in a RecyclerView through a generic adapter. The
 * validate button writes the chosen execution type into the shared transfer model from
 * SPMMainModelBusLine, then navigates to the validation step. Until the switch is touched,
 * validating records DEFAULT. Each switch tap calls refreshUI, which replaces the button listener
 * so that the last choice is the one recorded. The screen view, the switch taps and the validation
 * are all reported to Adobe tracking.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.eligibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.transfer.InstEligibilityCardView
import lu.cyvanex.spm.core.utils.cardView.transfer.InstEligibilityPresentationView
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class EligibilitySubFragment : SPMFragment() {

    private var buttonValidate: MaterialButton? = null
    private var instEligibilityCardView: InstEligibilityCardView? = null
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Card views handed to the RecyclerView adapter; onCreateView rebuilds this list each time the
     * view is created.
     */
    var arrayList = ArrayList<View>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView: View = inflater.inflate(R.layout.transfer_payment_eligibility, container, false)
        // The cards start unactivated, which matches the DEFAULT type that the initial button
        // listener records.
        arrayList = getCardview(false)
        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.getApplicativeConstants().flavor, activity as DrawerActivity)

        //RecyclerView |  adapters and layout manager
        val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        recyclerView.adapter = recyclerViewAdapter


        buttonValidate = rootView.findViewById(R.id.button_validate)

        // This first listener covers validating without ever touching the switch. It records
        // DEFAULT and, unlike the listener set in refreshUI, sends no validation tracking event.
        buttonValidate?.setOnClickListener {
            SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution = TransferEligibilityResponse.EligibilityType.DEFAULT.name
            (activity as? TransferActivity)?.navController?.navigate(R.id.action_eligibilitySubFragment_to_validationSubFragmentImpl)
        }

        // Reports the screen view each time the view is created.
        trackScreenState()

        return rootView
    }

    /**
     * The host is cast to DrawerActivity without a check, so this fragment assumes it is always
     * hosted by one.
     */
    override fun onResume() {
        super.onResume()
        (activity as DrawerActivity).disableRacineDropDown()
    }

    /**
     * Returns an empty list when the fragment has no activity. Otherwise it returns the header and
     * the eligibility card, whose two click listeners call refreshUI with true or false. The card
     * is also kept in a field so that refreshUI can update its state later.
     */
    private fun getCardview(activate: Boolean): ArrayList<View> {
        if (activity == null) return ArrayList()
        // add recyclerView objects
        val listOfViews = ArrayList<View>()
        val activationState =
            if (activate) SwitchDoubleButtonView.ActivationState.ACTIVATED else SwitchDoubleButtonView.ActivationState.UNACTIVATED


        val presentationHeaderCardView = InstEligibilityPresentationView(activity as DrawerActivity)
        listOfViews.add(presentationHeaderCardView)

        this.instEligibilityCardView = InstEligibilityCardView(
            activationState,
            View.OnClickListener {
                refreshUI(true)
            },
            View.OnClickListener {
                refreshUI(false)
            },
            activity as DrawerActivity
        )
        if(instEligibilityCardView != null) listOfViews.add(instEligibilityCardView as InstEligibilityCardView)
        return listOfViews
    }

    /**
     * Each call replaces the validate listener with one that captures activate. For example,
     * tapping yes and then no leaves a listener that records DEFAULT. It then tracks the tap and
     * updates the card's displayed state.
     */
    private fun refreshUI(activate: Boolean) {
        this.buttonValidate?.setOnClickListener {
            trackValidationButtonAction()
            if(activate){
                SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution = TransferEligibilityResponse.EligibilityType.INST.name
            } else {
                SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution = TransferEligibilityResponse.EligibilityType.DEFAULT.name
            }

            (activity as? TransferActivity)?.navController?.navigate(R.id.action_eligibilitySubFragment_to_validationSubFragmentImpl)
        }

        trackSwitchAction(activate)
        this.instEligibilityCardView?.refresh(activate)
    }

    /**
     * Sends the screen state under the instant_payment page with the retail business line.
     */
    private fun trackScreenState() {
        val atdc = AdobeTrackingDataClass(
            "instant_payment",
            businessLineToTrack = BusinessLineToTrack.RETAIL
        )
        AdobeTracking.trackState(atdc)
    }

    /**
     * Sends a click action whose button name and user action are the yes variant when activated
     * and the no variant otherwise.
     */
    private fun trackSwitchAction(activated: Boolean) {
        if(activated) {
            val additionalData = HashMap<String, String>()
            additionalData["button.name"] = "yes_instant_payment"
            val atdc = AdobeTrackingDataClass(
                "instant_payment",
                userAction = "click_yes_instant_payment",
                otherData = additionalData,
                businessLineToTrack = BusinessLineToTrack.RETAIL
            )
            AdobeTracking.trackAction("", atdc)
        } else {
            val additionalData = HashMap<String, String>()
            additionalData["button.name"] = "no_instant_payment"
            val atdc = AdobeTrackingDataClass(
                "instant_payment",
                userAction = "click_no_instant_payment",
                otherData = additionalData,
                businessLineToTrack = BusinessLineToTrack.RETAIL
            )
            AdobeTracking.trackAction("", atdc)
        }
    }

    /**
     * Sends the validation click event; only the listener installed by refreshUI calls it.
     */
    private fun trackValidationButtonAction() {
        val additionalData = HashMap<String, String>()
        additionalData["button.name"] = "validate_instant_payment_selection"
        val atdc = AdobeTrackingDataClass(
            "instant_payment",
            userAction = "validate_instant_payment_selection",
            otherData = additionalData,
            businessLineToTrack = BusinessLineToTrack.RETAIL
        )
        AdobeTracking.trackAction("", atdc)
    }
}
