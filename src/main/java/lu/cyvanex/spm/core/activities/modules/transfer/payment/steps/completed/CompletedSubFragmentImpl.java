/*
 * Shows the final confirmation screen of a transfer flow, marked as step 5. bindView chooses the
 * message from the shared new-transfer model. A transfer that is not unique is treated as a
 * standing order, and for those it can bold the reference of a modified order. Other transfers get
 * a message chosen by execution type (ONLINE or INST) and by a "timeout" argument. The lifecycle
 * methods forward to the controller and keep TransferActivity's top bar and transfer reference in
 * step. The reference is copied in when the view is created and cleared on destroy and on either
 * button. One button cleans the model and starts a new transfer of the same kind; the other
 * returns to the payments list.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.completed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.completed.CompletedSubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.completed.CompletedSubFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferAccountsRequest;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

/**
 *  Implementation of the view of the [CompletedSubFragment]
 */
public class CompletedSubFragmentImpl extends SPMFragment implements CompletedSubFragment {

    /**
     * Exposed through the static TAG() method.
     */
    private static final String TAG = "transfertPaymenCompleted";

    /**
     * Built as a field initializer with this fragment, so the controller exists before
     * onCreateView calls controller.onCreate().
     */
    private final CompletedSubFragmentControllerImpl controller = new CompletedSubFragmentControllerImpl(this);
    private View view;

    /**
     * Holds the reference of the standing order being modified; it stays null when a new order is
     * created.
     */
    private String oldTransferReference;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // this.view must be set before bindView runs, because bindView finds every widget through
        // it.
        this.view = inflater.inflate(R.layout.transfert_payment_completed, container, false);

        // The hosting activity must be a TransferActivity; a null reference leaves
        // oldTransferReference unset.
        if (((TransferActivity) getActivity()).getTransferRef() != null) {
            setOldTransferReference(((TransferActivity) getActivity()).getTransferRef());
        }

        controller.onCreate();
        return this.view;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
        ((TransferActivity) getActivity()).refreshTopBar(true,true, false, true, false, null, false, true, false, false, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TransferActivity) getActivity()).resetTopBarMargin();
    }

    @Override
    public void onDestroy() {
        // Clearing the activity's reference means a later confirmation for a new order will not
        // report this order as modified.
        super.onDestroy();
        ((TransferActivity) getActivity()).setTransferRef(null);
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindView() {
        final ConstraintLayout parent = this.view.findViewById(R.id.payment_completedContainer);



        final TextView completedLabel       = (TextView)              this.view.findViewById(R.id.payment_infos_completed_label);
        final TextView anotherTransferBtn   = (TextView)              this.view.findViewById(R.id.payment_infos_anotherTransferButton);
        final MaterialButton previousTransferBtn         = (MaterialButton)            this.view.findViewById(R.id.payment_infos_previousTransferButton);

        final MaterialTextView stepTextField      = (MaterialTextView)    this.view.findViewById(R.id.transfer_step);
        final MaterialTextView titleTextField     = (MaterialTextView)    this.view.findViewById(R.id.transfer_title);

        // The activity writes the step number "5" into the step field.
        titleTextField.setText(getResources().getString(R.string.payment_confirmation_title));
        ((TransferActivity) getActivity()).changePartOfStepNumber("5", stepTextField);

        parent.setVisibility(View.VISIBLE);

        String btnText;
        // A transfer that is not unique is handled as a standing order: the permanent message, the
        // warning label, and a button for a new standing order.
        if (!getNewTransferModel().getTransferIsUnique()) {
            //PERMANENT
            final TextView wasUpdatedLabel = (TextView) this.view.findViewById(R.id.payment_infos_completed_was_updated_label);
            final TextView warningLabel = (TextView) this.view.findViewById(R.id.payment_infos_completed_warning_label);
            completedLabel.setText(getResources().getString(R.string.payment_confirmation_permanent_message));

            btnText  = this.view.getResources().getString(R.string.payment_confirmation_new_standing_order);
            if (oldTransferReference != null) {
                wasUpdatedLabel.setVisibility(View.VISIBLE);

                String textToDisplay = getResources().getString(R.string.payment_confirmation_permanent_message_modified, oldTransferReference);
                // The bold span covers the first place the reference appears in the formatted
                // text. Example: for "Order ABC123 was modified", start is the index of "ABC123"
                // and end is start + 6. This relies on the format string inserting the reference
                // exactly as it is.
                int start = textToDisplay.indexOf(oldTransferReference);
                int end = start + oldTransferReference.length();
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textToDisplay);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spanBuilder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wasUpdatedLabel.setText(spanBuilder);
            }

            warningLabel.setVisibility(View.VISIBLE);
        } else {
            //PONCTUAL
            if (getNewTransferModel().getTypeOfTransferExecution().equals("ONLINE") || TransferEligibilityResponse.EligibilityType.INST.name().equals(getNewTransferModel().getTypeOfTransferExecution())) {
                // getBoolean returns false when "timeout" is absent, so the timeout text appears
                // only when the caller set it to true.
                if (getArguments() != null && getArguments().getBoolean("timeout")) {
                    completedLabel.setText(getResources().getString(R.string.payment_confirmation_message_instant_payment_timeout));
                } else {
                    completedLabel.setText(getResources().getString(R.string.payment_confirmation_message_online_payment));
                }
            } else {
                completedLabel.setText(getResources().getString(R.string.payment_confirmation_message));
            }
            btnText  = this.view.getResources().getString(R.string.payment_confirmation_new);
        }

        anotherTransferBtn.setText(btnText);

        anotherTransferBtn.setOnClickListener(view -> {

            // Tagging runs first, while the model still holds the execution type that
            // instantPaymentActionTagging reads.
            instantPaymentActionTagging(true);

            ((TransferActivity) getActivity()).setTransferRef(null);
            // The unique flag is saved before cleanModel and restored after it, so the next
            // transfer starts as the same kind, one-off or standing order.
            boolean permanentTransfer = getNewTransferModel().getTransferIsUnique();
            getNewTransferModel().cleanModel();
            getNewTransferModel().setTransferIsUnique(permanentTransfer);
            // When getComeFrom() is true the flow goes straight back to the debit step; otherwise
            // it passes through the payments screen first and then opens the debit step.
            if (((TransferActivity) getActivity()).getComeFrom()) {
                ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_completedSubFragmentImpl_to_debitSubFragmentImpl);
            } else {
                ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_completedSubFragmentImpl_to_nav_paiements);
                ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_nav_paiements_to_debitSubFragmentImpl);
            }
            ((TransferActivity) getActivity()).setupConfigurationNavigationDrawer(R.id.nav_paiements);
        });

        previousTransferBtn.setOnClickListener (view -> {

            instantPaymentActionTagging(false);
            ((TransferActivity) getActivity()).setTransferRef(null);
            // For a standing order the activity is told to open the permanent-order history when
            // the payments screen appears.
            if (!getNewTransferModel().getTransferIsUnique()) {
                ((TransferActivity) getActivity()).setIsStartingPermanentHistory(true);
            }
            ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_completedSubFragmentImpl_to_nav_paiements);
            ((TransferActivity) getActivity()).setupConfigurationNavigationDrawer(R.id.nav_paiements);
        });

        //hideLoader
        ((TransferActivity) getActivity()).hideLoader();
    }

    @Override
    public void refreshAccount() {

        //refresh account
        SPMMainModelBusLine mainModel = SPMMainModelBusLine.Companion.getInstance();
        SPMPrimaryContractModel primaryContractModel = mainModel.getSelectPrimaryContractModel();
        mainModel.getExpressViewModel().getDashboardConfigEx(spmContext, spmContext.getExpressViewAsyncTask());

        if (primaryContractModel != null) {
            primaryContractModel.fetchFamilies(spmContext, primaryContractModel, true);

            SPMPrimaryContract currentPrimaryContract = primaryContractModel.getCurrentPrimaryContract();

            if(currentPrimaryContract != null)
            {
                SPMTransferAccountsRequest transferAccountsRequest = new SPMTransferAccountsRequest();
                transferAccountsRequest.setPrimaryContract(currentPrimaryContract.getPrimaryContractReference());
                primaryContractModel.getTransferModel().fetchAccountsList(spmContext, transferAccountsRequest);
            }
        }
    }

    /* Private Methods */


    private SPMEventBus getEventBus() {
        return getSPMContext().getEventBus();
    }

    /**
     * The model comes from the shared singleton, so every step of the flow reads and changes the
     * same instance.
     */
    private SPMNewTransferModel getNewTransferModel() {
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    public void setOldTransferReference(String oldTransferReference) {
        this.oldTransferReference = oldTransferReference;
    }

    /**
     * @param isNewTransfer
     * set instant payment Tag
     */
    private void instantPaymentActionTagging(Boolean isNewTransfer) {
        // Only INST transfers are tracked; ONLINE and other execution types send no event. Calling
        // equals on the name keeps a null type from throwing.
        if (TransferEligibilityResponse.EligibilityType.INST.name().equals(getNewTransferModel().getTypeOfTransferExecution())) {
            HashMap<String, String> variableOverridesDict = new HashMap<>();
            // true records the "new_transfer" click, and false records "back_to_operations_list";
            // both events use the instant-payment confirmation page and the retail business line.
            if (!isNewTransfer) {
                variableOverridesDict.put("button.name","back_to_operations_list");
                AdobeTrackingDataClass adbDataTracking = new AdobeTrackingDataClass("instant_payment_confirmation",
                        null,
                        null,
                        "click_back_to_operations_list",
                        variableOverridesDict,
                        BusinessLineToTrack.RETAIL);
                AdobeTracking.INSTANCE.trackAction("", adbDataTracking);
            } else {
                variableOverridesDict.put("button.name","new_transfer");
                AdobeTrackingDataClass adbDataTracking = new AdobeTrackingDataClass("instant_payment_confirmation",
                        null,
                        null,
                        "click_new_transfer",
                        variableOverridesDict,
                        BusinessLineToTrack.RETAIL);
                AdobeTracking.INSTANCE.trackAction("", adbDataTracking);
            }
        }
    }
    public static String TAG() {
        return TAG;
    }
}
