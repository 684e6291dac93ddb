/*
 * Shows the detail of one transfer from the payment history inside a TransferActivity and lets the
 * user cancel it or request its debit advice PDF. onCreateView takes the transfer from the hosting
 * activity and starts the controller, which was built in the constructor with this fragment as its
 * view. bindView looks up the views and fills them through fillWithData, so it must run before
 * fillWithData, hideLoader or showLoader touch the views. loadViewWithArray swaps in a fresher
 * copy of the same transfer from a list and refills the screen. openPdf and onResume share the
 * openExternal flag so that returning from the PDF viewer does not restart the controller.
 */
package lu.cyvanex.spm.wm;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.Utilities;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil;
import lu.cyvanex.spm.data.activities.modules.transfer.history.PaymentHistoryFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryController;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryControllerImpl;
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory;
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDebitAdviceFromOperationRequest;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

/**
 * Voir le détail d'une ligne d'un virement d'une liste dans l'historique des paiements
 */
public class TransfertHistoryRowDetailFragment extends SPMFragment implements PaymentHistoryFragment {
    private static final String TAG = "transfertHistoryDetail";
    public static String TAG()
    {
        return TAG;
    }
    /**
     * Taken from the inflated view in onCreateView and returned by the getContext override, so it
     * stays null until then.
     */
    private Context context;
    private PaymentHistoryController controller;
    private RelativeLayout contentContainer;
    private RelativeLayout errorContainer;
    private View view;
    private TextView resumeDateTextView;
    private TextView resumeBeneficiaryAccountTextView;
    private TextView resumeBeneficiaryAccountRefTextView;
    private TextView resumePaymentStateTextView;
    private TextView resumePaymentAmountTextView;
    private TextView detailFromAccountTextView;
    private TextView detailFromReferenceTextView;
    private TextView detailCommunicationTextView;
    private TextView detailNotificationRequestTextView;
    private ImageButton detailNotificationRequestPdf;
    private TextView detailDateTextView;
    private TextView detailCostsTextView;
    private TextView detailReferenceTextView;
    private MaterialButton cancelButton;
    private LinearLayout mLinearLayoutDelay;
    private TextView mTextViewDelay;
    /**
     * Transfer on screen; loadViewWithArray may replace it with the list entry that has the same
     * operation reference.
     */
    private SPMTransferHistory transfer;
    /**
     * True from openPdf until the next onResume, which then only hides the loader instead of
     * resuming the controller.
     */
    private boolean openExternal = false;

    /**
     * The controller receives this fragment as its view interface, so its results come back
     * through the overridden callbacks below.
     */
    public TransfertHistoryRowDetailFragment() {
        controller = new PaymentHistoryControllerImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transfert_history_row_detail, container, false);
        // The host must be a TransferActivity or the cast throws; a null transfer from the
        // activity leaves any value already given to setTransfer in place.
        if (((TransferActivity) getActivity()).getTransfer() != null) {
            setTransfer(((TransferActivity) getActivity()).getTransfer());
        }
        context = view.getContext();
        // Runs last, once the view, the transfer and the context are all set.
        controller.onCreate();
        return view;

    }

    @Override
    public void onServerError() {
        showError();
    }

    @Override
    public void notifyHasLoadAllItems() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // hideLoader makes contentContainer visible without a null check, so the views must
        // already be bound by this point.
        hideLoader();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the PDF opened by openPdf: clear the flag and skip the controller's
        // resume.
        if (openExternal) {
            openExternal = false;
            hideLoader();
        } else {
            controller.onResume();
            // hideGoToVirLoader is only called while the event bus does not report the signature
            // state change as in progress.
            if (getSPMContext().getEventBus().getCurrentStatOfKey("SIGNATURES_STATE_CHANGE") != SPMDataState.IN_PROGRESS) {
                hideGoToVirLoader();
            }
        }
    }

    public void setTransfer(SPMTransferHistory transfer) {
        this.transfer = transfer;
    }

    /**
     * Returns the inflated view's context rather than the fragment's attached one, and null before
     * onCreateView.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void bindView() {

        // Every lookup goes through the view inflated in onCreateView, so this must be called
        // after it.
        contentContainer = view.findViewById(R.id.payment_history_row_detail_content_container);
        errorContainer = view.findViewById(R.id.payment_history_row_detail_error_container);

        resumeDateTextView = view.findViewById(R.id.payment_history_row_detail_resume_date);
        resumeBeneficiaryAccountTextView = view.findViewById(R.id.payment_history_row_detail_resume_beneficiary_account);
        resumeBeneficiaryAccountRefTextView = view.findViewById(R.id.payment_history_row_detail_resume_beneficiary_account_ref);
        resumePaymentStateTextView = view.findViewById(R.id.payment_history_row_detail_resume_payment_state);
        resumePaymentAmountTextView = view.findViewById(R.id.payment_history_row_detail_resume_payment_amount);

        detailFromAccountTextView = view.findViewById(R.id.payment_history_row_detail_from_account);
        detailFromReferenceTextView = view.findViewById(R.id.payment_history_row_detail_from_reference);
        detailCommunicationTextView = view.findViewById(R.id.payment_history_row_detail_communication);
        detailNotificationRequestTextView = view.findViewById(R.id.payment_history_row_detail_notification_request);
        detailNotificationRequestPdf = view.findViewById(R.id.payment_history_row_detail_notification_request_pdf);
        detailDateTextView = view.findViewById(R.id.payment_history_row_detail_date);
        detailCostsTextView = view.findViewById(R.id.payment_history_row_detail_costs);
        detailReferenceTextView = view.findViewById(R.id.payment_history_row_detail_reference);
        cancelButton = view.findViewById(R.id.payment_history_row_detail_cancel_transfer_button);
        // The lambda reads the field when clicked, so it acts on whichever transfer
        // loadViewWithArray last stored.
        cancelButton.setOnClickListener(v -> transfertConfirmAlert(transfer));
        mLinearLayoutDelay = view.findViewById(R.id.linearLayout_delay_transfer);

        mTextViewDelay = view.findViewById(R.id.textView_payment_history_row_detail_date_delay);
        // Without a transfer the views stay empty until loadViewWithArray finds one.
        if (transfer != null) {
            fillWithData(transfer);
        }
    }

    @Override
    public void showLoader() {
        /* getActivity() peut retourner null ici : on ne fait rien dans ce cas. */
        if (getActivity() == null) {
            return;
        }

        ((TransferActivity) getActivity()).showLoader();
        // Both containers are hidden while the activity shows its own loader; hideLoader shows the
        // content again.
        errorContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoader() {
        // The content container is made visible even when the fragment is no longer attached to an
        // activity.
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).hideLoader();
        }
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadViewWithArray(List<SPMTransferHistory> historyList) {
        // Recherche du transfert dans ma liste et mise a jour des données affichées
        boolean found = false;
        // Matching needs a non-null, non-empty operation reference on the shown transfer;
        // otherwise the list is ignored and nothing changes.
        if (transfer != null && transfer.getReferenceOperation() != null && !transfer.getReferenceOperation().isEmpty()) {
            int cpt = 0;
            // Linear search that stops at the first match: with reference R1 and a list R0, R1,
            // R1, index 1 replaces the transfer and refills the screen, and the later duplicate is
            // never looked at.
            while (!found && cpt < historyList.size()) {
                if (historyList.get(cpt).getReferenceOperation() != null && historyList.get(cpt).getReferenceOperation().equals(transfer.getReferenceOperation())) {
                    transfer = historyList.get(cpt);
                    fillWithData(transfer);
                    found = true;
                }
                cpt++;
            }
        }
    }

    @Override
    public void loadViewWithStandingOrders(List<SPMStandingOrderHistory> standingOrdersHistoryList) {

    }

    @Override
    public void resetScreenValues() {

    }

    /**
     * Writes every field of the screen from the given transfer and finally shows the content; the
     * execution date is used without a null check, and the views from bindView must exist.
     */
    public void fillWithData(SPMTransferHistory transfert) {
        resumeDateTextView.setText(SPMDateFormatter.formatDate(transfert.getDateExecution().toDate(), false));
        resumeBeneficiaryAccountTextView.setText(transfert.getAccountToName());
        // A null beneficiary reference leaves the previous text; a reference recognised as an IBAN
        // is shown in IBAN formatting, any other is shown as is.
        if (transfert.getAccountTo() != null) {

            if (SPMTextFormat.isIbanFormat(transfert.getAccountTo())) {
                resumeBeneficiaryAccountRefTextView.setText(SPMTextFormat.IBANFormat(transfert.getAccountTo()));
            } else {
                resumeBeneficiaryAccountRefTextView.setText(transfert.getAccountTo());
            }
        }
        resumePaymentStateTextView.setText(getStringForState(transfert.getStatus(), transfer));

        // A missing amount shows a fixed zero in EUR instead of going through the formatter.
        if (transfert.getAmountBigDecimal() != null) {
            resumePaymentAmountTextView.setText(AmountFormatter.formatAmount(transfert.getCurrency(), transfert.getAmountBigDecimal()));
        } else {
            resumePaymentAmountTextView.setText("0.0 " + "EUR");
        }


        final String accountFromName = transfert.getAccountFromName();
        // A blank or null name falls back to the account name looked up from the source account
        // reference.
        if ((accountFromName != null) && (accountFromName.trim().length() > 0)) {
            detailFromAccountTextView.setText(accountFromName.trim());
        } else {
            detailFromAccountTextView.setText(Utilities.INSTANCE.getAccountNameForAccountReference(transfert.getAccountFrom()).trim());
        }
        // Same IBAN-or-raw rule as the beneficiary reference, applied to the source account.
        if (transfert.getAccountFrom() != null) {
            if (SPMTextFormat.isIbanFormat(transfert.getAccountFrom())) {
                detailFromReferenceTextView.setText(SPMTextFormat.IBANFormat(transfert.getAccountFrom()));
            } else {
                detailFromReferenceTextView.setText(transfert.getAccountFrom());
            }
        }
        if (transfert.getCommunication() != null) {
            detailCommunicationTextView.setText(transfert.getCommunication().trim());
        }
        if (transfert.getStatus() != null) {
            // Status GCRE, bare or with the mobile_transfer.etats. prefix and in any case, shows
            // the PDF button in place of the yes/no text.
            if (transfert.getStatus().equalsIgnoreCase("GCRE") || transfert.getStatus().equalsIgnoreCase("mobile_transfer.etats.GCRE")) {
                detailNotificationRequestPdf.setVisibility(View.VISIBLE);
                detailNotificationRequestTextView.setVisibility(View.GONE);
                detailNotificationRequestPdf.setOnClickListener(view -> {
                    // The request pairs the current primary contract reference with this
                    // transfer's operation reference and is sent through the transfer model with
                    // the fragment's spmContext.
                    final String contractId = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
                    SPMTransferDebitAdviceFromOperationRequest debitAdviceParam = new SPMTransferDebitAdviceFromOperationRequest(
                            contractId,
                            transfert.getReferenceOperation());

                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getDebitAdviceFromOperation(spmContext, debitAdviceParam);

                });

            } else {
                detailNotificationRequestPdf.setVisibility(View.GONE);
                detailNotificationRequestTextView.setVisibility(View.VISIBLE);
                // For any other status the row shows yes or no from the notification request flag.
                if (transfert.getNotificationRequest()) {
                    detailNotificationRequestTextView.setText(context.getString(R.string.generique_label_yes));
                } else {
                    detailNotificationRequestTextView.setText(context.getString(R.string.generique_label_no));
                }
            }
        }
        if (transfert.getDateCreation() != null) {
            // Equal creation and execution dates show only the execution date and hide the delay
            // row; otherwise the execution date is shown and the delay row gives the creation
            // date, for example executed on the 12th but created on the 10th.
            if (detailDateTextView != null && transfert.getDateCreation().equals(transfert.getDateExecution())) {
                detailDateTextView.setText(SPMDateFormatter.formatDate(transfert.getDateExecution().toDate(), false));
                mLinearLayoutDelay.setVisibility(View.GONE);
            } else {
                String dateCreation = SPMDateFormatter.formatDate(transfert.getDateCreation().toDate(), false);
                String dateExecution = SPMDateFormatter.formatDate(transfert.getDateExecution().toDate(), false);

                if (detailDateTextView != null) {
                    detailDateTextView.setText(dateExecution);
                }
                if (mLinearLayoutDelay != null) {
                    mLinearLayoutDelay.setVisibility(View.VISIBLE);
                }

                if (mTextViewDelay != null) {
                    // The format string receives an empty first argument and the creation date as
                    // the second.
                    mTextViewDelay.setText(context.getString(R.string.payment_history_date_with_detail, "", dateCreation));
                }
            }

        }
        // The cancel button shows only when the current primary contract has banking enabled and
        // the transfer is deletable.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()) {
            if (transfert.getDeletable()) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        detailCostsTextView.setText(Utilities.INSTANCE.getFeesDescription(transfert, context));
        detailReferenceTextView.setText(transfert.getReferenceOperation());
        // Reveals the content container, so every fill, including the one from loadViewWithArray,
        // ends with the screen visible.
        hideLoader();
    }

    /**
     * Builds a string resource name from the status and the execution type and returns its text,
     * or an empty string when the status is null, the context is not yet set or no such resource
     * exists.
     */
    public String getStringForState(String state, SPMTransferHistory transfert) {
        String res = "";
        if (state == null) {
            return res;
        }
        // Example: mobile_transfer.etats.GCRE becomes gcre, and with execution type INST the
        // looked-up name is payment_history_state_ip_gcre.
        String state2 = state.replace("mobile_transfer.etats.", "");

        state2 = state2.toLowerCase(Locale.ROOT);
        if (context != null) {
            int resId;
            // The execution type is compared without a null check; ONLINE gets its own prefix and
            // any other value uses the plain prefix.
            if (transfert.getTypeOfTransferExecution().equals("INST")) {
                resId = context.getResources().getIdentifier("payment_history_state_ip_" + state2, "string", context.getPackageName());
            } else if (transfert.getTypeOfTransferExecution().equals("ONLINE")) {
                resId = context.getResources().getIdentifier("payment_history_state_online_" + state2, "string", context.getPackageName());
            } else {
                resId = context.getResources().getIdentifier("payment_history_state_" + state2, "string", context.getPackageName());
            }
            // getIdentifier returns 0 when no resource has that name, which leaves the result
            // empty.
            if (resId != 0) {
                res = res + context.getResources().getText(resId);
            }
        }


        return res;
    }

    @Override
    public void UniqueTransferButtonClick() {

    }

    @Override
    public void StandingOrderButtonClick() {

    }

    @Override
    public void setLaunchStandingOrderHistory(boolean launch) {

    }

    @Override
    public boolean getTransferState() {
        return false;
    }

    /**
     * A contract with banking disabled gets the read-only dialog; otherwise, including when no
     * primary contract model is selected, a confirmation dialog whose positive action asks the
     * controller to cancel this transfer.
     */
    private void transfertConfirmAlert(SPMTransferHistory transfert) {

        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null && !SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled()) {
            AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_READ_ONLY_DISABLED, null, null, null, null, null, null).show();
        } else {
            AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_CANCEL_UNIQUE_TRANSFER, null, null,
                    (dialogInterface, i) -> controller.cancelTransfer(spmContext, transfert), null,
                    null, null).show();
        }
    }

    @Override
    public void showTransferDeletionFailure(String message, boolean isTransfer) {

    }

    @Override
    public void showTransferDeletionFailure(String message) {
        // The server message is shown as the body of a dialog titled with the payment error
        // prompt.
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                view.getContext().getString(R.string.payment_error_prompt_title), new SpannableString(message),
                null, null, null, null).show();
    }

    @Override
    public void showGoToVirLoader() {
    }

    @Override
    public void hideGoToVirLoader() {
    }

    @Override
    public void resetState() {
    }

    @Override
    public void showGenericError() {
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
    }

    @Override
    public void openPdf(byte[] pdfResp) {
        // Set before the PDF is handed to another app so that onResume recognises the return from
        // the viewer.
        openExternal = true;
        // The file name is the localised debit notice label followed by .pdf.
        IntentsUtil.openDownloadedPdf((TransferActivity) getActivity(), getContext(), pdfResp, getResources().getString(R.string.payment_new_debit_notice) + ".pdf");
    }


}
