/*
 * Shows the details of one standing order from the payment history and lets the user cancel or
 * modify it. The order arrives as the serializable "transfer" argument in onCreateView. The
 * controller, built in the constructor with this fragment as its view side, gets the lifecycle
 * calls forwarded to it and answers through the PaymentHistoryFragment callbacks. bindView looks
 * up the views, wires the two buttons and fills the screen, so view lookup has to happen before
 * fillWithData. Cancel asks for confirmation and then hands the order to the controller. Modify
 * checks a date window and the contract's banking flag, loads the order into the shared
 * new-transfer model and navigates to the info sub-fragment.
 */
package lu.cyvanex.spm.wm;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.Utilities;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.history.PaymentHistoryFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryController;
import lu.cyvanex.spm.data.controllers.modules.transfer.history.PaymentHistoryControllerImpl;
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory;
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrder;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

import org.joda.time.LocalDate;

public class StandingOrderHistoryRowDetailFragment extends SPMFragment implements PaymentHistoryFragment {
    /**
     * Order being displayed. It is set from the arguments and replaced by
     * loadViewWithStandingOrders when a reloaded copy with the same reference arrives. The button
     * listeners read this field at click time, so they always act on the latest copy.
     */
    private SPMStandingOrderHistory standingOrder;
    private View view;
    private static final String TAG = "transfertHistoryDetail";
    /**
     * Taken from the inflated view in onCreateView and used by fillWithData to resolve strings, so
     * it stays null until the view exists.
     */
    private Context context;

    /**
     * Static accessor, so the tag can be read without an instance.
     */
    public static String TAG() {
        return TAG;
    }

    /**
     * Receives this fragment in the constructor, before any view exists; only lifecycle forwarding
     * and cancellation go through it here.
     */
    private PaymentHistoryController controller;

    private RelativeLayout contentContainer;
    private RelativeLayout errorContainer;
    private TextView resumeDateTextView;
    private TextView resumeBeneficiaryAccountTextView;
    private TextView resumeBeneficiaryAccountRefTextView;
    private TextView resumePaymentAmountTextView;
    private TextView resumePaymentStateTextView;
    private TextView detailFromAccountTextView;
    private TextView detailFromReferenceTextView;
    private TextView detailCommunicationTextView;
    private TextView detailNotificationRequestTextView;
    private TextView detailDateTextView;
    private TextView detailCostsTextView;
    private TextView detailReferenceTextView;
    private TextView detailFirstDueDateTextView;
    private TextView detailLastDueDateTextView;
    private TextView detailPeriodicityTextView;
    private TextView lastDueDateTextView;
    private MaterialButton cancelButton;
    private MaterialButton updateButton;

    public StandingOrderHistoryRowDetailFragment() {
        controller = new PaymentHistoryControllerImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment returns
        // it and the framework attaches it.
        view = inflater.inflate(R.layout.fragment_transfert_permanent_history_row_detail, container, false);
        // Without arguments, standingOrder stays null and bindView skips filling the screen.
        if (getArguments() != null) {
            setTransfer((SPMStandingOrderHistory) getArguments().getSerializable("transfer"));
        }
        // Captured before controller.onCreate, so anything that runs during that call can already
        // use the context.
        context = view.getContext();
        controller.onCreate();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before the controller starts, which makes the content container visible; it returns
        // early if the fragment has no activity.
        hideLoader();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
        // The go-to loader is left alone while the event bus reports the "SIGNATURES_STATE_CHANGE"
        // key as IN_PROGRESS.
        if (getSPMContext().getEventBus().getCurrentStatOfKey("SIGNATURES_STATE_CHANGE") != SPMDataState.IN_PROGRESS) {
            hideGoToVirLoader();
        }
        ((TransferActivity) getActivity()).getTopMenu().disabledPrimaryContractsSpinner();
    }

    /**
     * Only stores the order. It does not touch the views, so a call after bindView needs
     * fillWithData to show the change.
     */
    public void setTransfer(SPMStandingOrderHistory standingOrder) {
        this.standingOrder = standingOrder;
    }

    @Override
    public void bindView() {
        // Every lookup goes through the view inflated in onCreateView, so this has to run after
        // that method.
        contentContainer = (view.findViewById(R.id.payment_history_row_detail_content_container));
        errorContainer = view.findViewById(R.id.payment_history_row_detail_error_container);

        resumeDateTextView = view.findViewById(R.id.payment_history_row_detail_resume_date);
        resumeBeneficiaryAccountTextView = view.findViewById(R.id.payment_history_row_detail_resume_beneficiary_account);
        resumeBeneficiaryAccountRefTextView = view.findViewById(R.id.payment_history_row_detail_resume_beneficiary_account_ref);
        resumePaymentStateTextView = view.findViewById((R.id.payment_history_row_detail_resume_payment_state));
        resumePaymentAmountTextView = view.findViewById(R.id.payment_history_row_detail_resume_payment_amount);
        detailFromAccountTextView = view.findViewById(R.id.payment_history_row_detail_from_account);
        detailFromReferenceTextView = view.findViewById(R.id.payment_history_row_detail_from_reference);
        detailCommunicationTextView = view.findViewById(R.id.payment_history_row_detail_communication);
        detailNotificationRequestTextView = view.findViewById(R.id.payment_history_row_detail_notification_request);

        detailDateTextView = view.findViewById((R.id.payment_history_row_detail_date));
        detailCostsTextView = view.findViewById((R.id.payment_history_row_detail_costs));

        detailReferenceTextView = view.findViewById((R.id.payment_history_row_detail_reference));

        detailFirstDueDateTextView = view.findViewById(R.id.payment_history_first_due_date);
        detailLastDueDateTextView = view.findViewById(R.id.payment_history_last_due_date);
        detailPeriodicityTextView = view.findViewById(R.id.payment_history_periodicity);

        // Label beside the last due date value; fillWithData hides it together with the value when
        // the order has no last execution date.
        lastDueDateTextView = view.findViewById(R.id.lastDueDateTextView);


        updateButton = (MaterialButton) view.findViewById(R.id.payment_history_row_detail_update_transfer_button);
        // The update button is wired only when the layout has it; it is made visible here, and
        // fillWithData then decides its final visibility.
        if (updateButton != null) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setOnClickListener(view -> {
                transfertModifyConfirmAlert(standingOrder);

            });
        }

        // The layout's label is replaced with the standing-order cancel text.
        cancelButton = (MaterialButton) view.findViewById(R.id.payment_history_row_detail_cancel_transfer_button);
        cancelButton.setText(view.getResources().getString(R.string.payment_history_cancel_standing_order_button));
        cancelButton.setOnClickListener(view -> {
            transfertConfirmAlert(standingOrder);

        });


        // With no order yet, the views keep their layout defaults until fillWithData is called.
        if (standingOrder != null)
            fillWithData(standingOrder);
    }

    @Override
    public void showLoader() {

        // Guards against calls made while the fragment is detached, because the activity cast
        // below would fail on null.
        if (getActivity() == null) {
            return;
        }

        ((TransferActivity) getActivity()).showLoader();
        // Both containers are hidden while loading; hideLoader brings back only the content
        // container, so the error container stays gone.
        errorContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);


    }

    @Override
    public void hideLoader() {

        if (getActivity() == null) {
            return;
        }

        ((TransferActivity) getActivity()).hideLoader();
        contentContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError() {
    }

    // (Re)fill the view with the new data.
    public void fillWithData(SPMStandingOrderHistory standingOrderHistory) {

        // The header date is the next execution date, and toDate is called on it directly, so that
        // date must be set.
        resumeDateTextView.setText(SPMDateFormatter.formatDate(standingOrderHistory.getNextExecutionDate().toDate(), false));
        resumeBeneficiaryAccountTextView.setText(standingOrderHistory.getTargetName());
        // IBAN-shaped target accounts are shown formatted; any other reference is shown as
        // received.
        if (SPMTextFormat.isIbanFormat(standingOrderHistory.getTargetAccount()))
            resumeBeneficiaryAccountRefTextView.setText(SPMTextFormat.IBANFormat(standingOrderHistory.getTargetAccount()));
        else {
            resumeBeneficiaryAccountRefTextView.setText(standingOrderHistory.getTargetAccount());
        }
        if (resumePaymentStateTextView != null){
             // Set only when the layout has a state view; the helper gets both the state and the
             // whole order.
             String transferstring = Utilities.INSTANCE.getStringForState(standingOrderHistory.getState(), context,true,standingOrderHistory);
             resumePaymentStateTextView.setText(transferstring);
        }
        // A missing amount shows the fixed text "0.0 EUR", whatever the order's currency.
        if (standingOrderHistory.getAmountBigDecimal() != null ) {
            resumePaymentAmountTextView.setText(AmountFormatter.formatAmount(standingOrderHistory.getCurrency(), standingOrderHistory.getAmountBigDecimal()));
        }
        else {
            resumePaymentAmountTextView.setText("0.0 EUR");
        }
        if (standingOrderHistory.getInitiatorName() != null  && (!standingOrderHistory.getInitiatorName().trim().isEmpty()))
            detailFromAccountTextView.setText(standingOrderHistory.getInitiatorName());
        else
            detailFromAccountTextView.setText(Utilities.INSTANCE.getAccountNameForAccountReference(standingOrderHistory.getInitiatorAccount()));


        // The trimmed initiator name wins. With a null or blank name, the account name looked up
        // from the initiator account is shown.
        String initiatorName = standingOrderHistory.getInitiatorName();
        if (initiatorName != null && initiatorName.trim().length() > 0) {
            detailFromAccountTextView.setText(initiatorName.trim());
        } else {
            detailFromAccountTextView.setText(Utilities.INSTANCE.getAccountNameForAccountReference(standingOrderHistory.getInitiatorAccount()).trim());
        }

        // The initiator account follows the same rule as the target: formatted when IBAN-shaped,
        // raw otherwise.
        if (SPMTextFormat.isIbanFormat(standingOrderHistory.getInitiatorAccount()))
            detailFromReferenceTextView.setText(SPMTextFormat.IBANFormat(standingOrderHistory.getInitiatorAccount()));
        else
            detailFromReferenceTextView.setText(standingOrderHistory.getInitiatorAccount());

        // A null or empty communication writes an empty string, so a refill clears text left from
        // an earlier order.
        String com = standingOrderHistory.getInitiatorCommunication();
        if (com != null && !com.isEmpty()) {
            com = com.trim();
            detailCommunicationTextView.setText(com);
        } else
            detailCommunicationTextView.setText("");


        // A null notification flag counts as "no".
        if (standingOrderHistory.getInitiatorNotification() != null && standingOrderHistory.getInitiatorNotification() == true) {
            detailNotificationRequestTextView.setText(context.getString(R.string.generique_label_yes));
        } else
            detailNotificationRequestTextView.setText(context.getString(R.string.generique_label_no));

        // Filled only when the layout has the view; the first execution date is converted without
        // a null check, so it must be set.
        if (detailFirstDueDateTextView != null) {
            detailFirstDueDateTextView.setText(SPMDateFormatter.formatDate(standingOrderHistory
                    .getFirstExecutionDate().toDate(), false));
        }

        // With no last execution date, both the value and its label are hidden, which leaves no
        // empty row for open-ended orders.
        if (detailLastDueDateTextView != null) {
            if (standingOrderHistory.getLastExecutionDate() != null) {

                detailLastDueDateTextView.setText(SPMDateFormatter.formatDate(standingOrderHistory
                        .getLastExecutionDate().toDate(), false));
            } else {

                detailLastDueDateTextView.setText("");
                detailLastDueDateTextView.setVisibility(View.GONE);
                lastDueDateTextView.setVisibility(View.GONE);


            }
        }


        detailCostsTextView.setText(Utilities.INSTANCE.getFeesDescription(standingOrderHistory, context));


        detailReferenceTextView.setText(standingOrderHistory.getReference());

        detailPeriodicityTextView.setText(Utilities.INSTANCE.getPeriodicityTranslation(standingOrderHistory.getPeriodicity(),context));
        // Both buttons are shown only when the current primary contract has banking enabled and
        // the order is deletable. For example, a contract with banking enabled and a non-deletable
        // order gets both buttons hidden.
        boolean canReadonlyTransfer = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled();
        if (canReadonlyTransfer) {
            if (standingOrderHistory.isDeletable()) {
                cancelButton.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
            }
        } else {
            cancelButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
        }

    }


    public void transfertModifyConfirmAlert(SPMStandingOrderHistory transfer) {
        // Despite its name, this date is today plus three days. Modification needs a next
        // execution date strictly after it. If today is day 10, a next execution on day 13 is not
        // after day 13 and shows the failure dialog, while day 14 passes.
        LocalDate todayDate = LocalDate.now().plusDays(3);
        if (!transfer.getNextExecutionDate().isAfter(todayDate)) {
            AlertDialog
                    .INSTANCE
                    .getDialog(getActivity(), AlertDialog.Type.TRANSFER_CANCEL_DATE_FAILURE, null, null, null, null, null, null)
                    .show();
        } else {
            // The banking flag is read again at click time, apart from the visibility that
            // fillWithData set.
            boolean canReadonlyTransfer = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled();

            if (!canReadonlyTransfer){
                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_READ_ONLY_DISABLED, null, null, null, null, null, null).show();
               return;
            }

            modifyPeriodicTransfer(transfer);
        }


    }

    /**
     * Cancelling has no date check, only the banking flag. The order is handed to cancelTransfer
     * only from the dialog's listener, so dismissing the dialog cancels nothing.
     */
    private void transfertConfirmAlert(SPMStandingOrderHistory transfer) {
        boolean canReadonlyTransfer = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isBankingEnabled();

        if (!canReadonlyTransfer){
            AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.TRANSFER_READ_ONLY_DISABLED, null, null, null, null, null, null).show();
            return;
        }

        AlertDialog
                .INSTANCE
                .getDialog(
                        getActivity(),
                        AlertDialog.Type.TRANSFER_CANCEL_PERMANENT_TRANSFER,
                        null,
                        null,
                        (dialog, whichButton) -> {
                            cancelTransfer(transfer);

                        },
                        null,
                        null,
                        null
                )
                .show();

    }


    /**
     * The shared new-transfer model is prepared first and then given this history entry as the
     * standing order to send. After that, the activity navigates and is flagged as being in
     * standing-order modification.
     */
    private void modifyPeriodicTransfer(SPMStandingOrderHistory standingOrderHistory) {

        SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().fillStandingOrder();

        SPMStandingOrder stand1 = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getStandingOrderToSend();

        SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().setStandingOrderToSend(standingOrderHistory);

        stand1.setToUpdate(true);

        // The destination receives the initiator account under "transferString" and the whole
        // order under "transferToUpdate".
        Bundle bundle = new Bundle();
        bundle.putString("transferString", standingOrderHistory.getInitiatorAccount());
        bundle.putSerializable("transferToUpdate", standingOrderHistory);

        ((TransferActivity) getActivity()).getNavController()
                .navigate(R.id.action_standingOrderHistoryRowDetailFragment_to_infosSubFragmentImpl, bundle);

        ((TransferActivity) getActivity()).setStandingorderModification(true);

    }


    /**
     * Cancellation is left to the controller together with the inherited spmContext; this method
     * changes no views itself.
     */
    private void cancelTransfer(SPMStandingOrderHistory transfer) {
        controller.cancelTransferStandingOrder(spmContext, transfer);
    }

    @Override
    public void showTransferDeletionFailure(String message, boolean showTitle) {
        // The title is shown only when showTitle is true, and the plain message is wrapped in a
        // SpannableString as the dialog expects.
        AlertDialog
                .INSTANCE
                .getDialog(
                        getActivity(),
                        AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                        (showTitle ? view.getContext().getString(R.string.payment_error_prompt_title) : null),
                        new SpannableString(message),
                        null,
                        null,
                        null,
                        null
                )
                .show();

    }


    @Override
    public void notifyHasLoadAllItems() {

    }

    @Override
    public void StandingOrderButtonClick() {

    }

    @Override
    public void UniqueTransferButtonClick() {

    }

    @Override
    public void loadViewWithArray(List<SPMTransferHistory> transferList) {

    }

    @Override
    public void loadViewWithStandingOrders(List<SPMStandingOrderHistory> standingOrderList) {

        // Refresh the displayed order with its reloaded version from the list
        if (standingOrder != null && standingOrder.getReference() != null && !standingOrder.getReference().isEmpty()) {
            // Linear search that stops at the first order whose reference matches. For example,
            // with three orders and a match at index 1, the counter moves from 0 to 1, the screen
            // is refilled, and the loop ends. With no match, the old order stays and nothing is
            // redrawn.
            boolean found = false;
            int counter = 0;

            while (!found && counter < standingOrderList.size()) {

                // The reference is compared by calling equals on each list entry's reference, so
                // every entry checked needs a non-null reference.
                if (standingOrderList.get(counter).getReference().equals(standingOrder.getReference())) {
                    found = true;
                    standingOrder = standingOrderList.get(counter);
                    fillWithData(standingOrder);
                } else
                    counter++;

            }
        }
    }

    @Override
    public void onServerError() {
        // Server errors go through showError.
        showError();

    }

    @Override
    public void showGenericError() {

        // Generic technical failures show the shared error dialog and leave the screen as it is.
        AlertDialog.INSTANCE.getDialog(getActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                null,
                null,
                null,
                null,
                null,
                null).show();
    }

    @Override
    public void showGoToVirLoader() {

    }

    @Override
    public void hideGoToVirLoader() {

    }

    @Override
    public boolean getTransferState() {
        // This screen always reports false for the transfer state.
        return false;
    }

    @Override
    public void setLaunchStandingOrderHistory(boolean setLaunchHistoryValue) {

    }

    /**
     * Only the overload that takes showTitle shows a dialog on this screen.
     */
    @Override
    public void showTransferDeletionFailure(String message) {

    }

    @Override
    public void resetScreenValues() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void openPdf(byte[] array) {

    }
}
