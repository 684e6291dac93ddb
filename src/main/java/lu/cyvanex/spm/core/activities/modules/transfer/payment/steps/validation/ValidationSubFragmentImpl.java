/*
 * Builds the final review screen of a new transfer or standing order, which the user checks before
 * confirming. It reads the shared new-transfer model from the SPMMainModelBusLine singleton and
 * shows three panels: debit account, credit account or beneficiary, and amount and options. It
 * also shows an estimated-fees block that the controller fills through refreshWithEstimatedFees.
 * The validate button starts disabled in bindView and is enabled once the duplicate-transfer check
 * finishes. A click tags the action, disables the button, shows the loader and calls
 * controller.executeTransfer(). The controller then calls goToNextScreen on success or
 * enableValidButtonAfterError after a failure.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.EstimatedFeesListAdapter;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMPeriodicityHelper;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.validation.ValidationSubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.validation.ValidationSubFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.models.transfer.SPMTransferPeriodicity;
import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult;
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse;
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrder;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferExecutionRequest;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;
import lu.cyvanex.spm.data.utils.transfer.PaymentUtils;

import org.joda.time.LocalDate;

/**
 * Screen for the fourth transfer step. The layout shows the same step panels as the earlier steps,
 * and here every panel is filled in and can be clicked to go back to that step.
 */
public class ValidationSubFragmentImpl extends SPMFragment implements ValidationSubFragment {
    private final static String TAG = "transfertPaymentValidation";

    public static String TAG() {
        return TAG;
    }

    /**
     * Built with this fragment, so the controller can call bindView, activateValidateButton,
     * refreshWithEstimatedFees and goToNextScreen on it through the ValidationSubFragment
     * interface.
     */
    private final ValidationSubFragmentControllerImpl controller = new ValidationSubFragmentControllerImpl(this);
    private TransferInstErrorBottomSheet transferInstErrorBottomSheet;
    private View view;
    private MaterialButton validButton;
    private ConstraintLayout warningDuplicateTransfer;

    /**
     * Each step has a button and a hint text; the hint is shown while the step is empty and hidden
     * once its detail panel is filled in.
     */
    private SPMDrawableButton step1Button, step2Button, step3Button;
    private TextView step1Txt, step1DetailLabel, step1DetailRef, step1DetailAmount;
    private TextView step2Txt;
    private TextView step3Txt;

    private RelativeLayout step1Detail, step2Detail;
    /**
     * Holds the eleven views step2_detail_text1 to step2_detail_text11, in order, so index 0 is
     * text1 and index 10 is text11.
     */
    private ArrayList<TextView> step2DetailTextList;
    private ConstraintLayout step3Detail;
    private TextView step3DetailAmount, step3DetailComment, step3DetailDebit, step3DetailExecutionDate, step3DetailFirstDueDate,
            step3DetailFees, step3DetailBenef, step3DetailPeriodicity, step3DetailLastDueDate, step3FeesAdditionnal;

    /**
     * Widgets of the estimated-fees block, which refreshWithEstimatedFees fills in and shows.
     */
    private TextView estimatedFeesDebitAmount, estimatedFeesCreditAmount, feesOwnerChargeAmount, feesBeneChargeAmount;
    private RecyclerView feesOwnerChargeList, feesBeneChargeList;
    private ConstraintLayout feesDetailInfos, feesDetailBlock;
    /**
     * Whether the fees breakdown is expanded. It starts collapsed, flips on each click of the
     * expand/collapse button, and setFeesDetailButtonLabel reads it to pick the label, colours and
     * arrow.
     */
    private boolean feesDetailVisible = false;
    private ImageView iconShowHideFeesDetails;
    private DashedUnderlinedTextView showHideFeesDetails;
    private ConstraintLayout showHideFeesDetailLayout;
    private ConstraintLayout noteBottomMessage;
    private TextView noteBottomTxt;
    private EstimatedFeesListAdapter estimatedFeesListAdapterOwner;
    private EstimatedFeesListAdapter estimatedFeesListAdapterBene;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because bindView and the show methods look up child
        // views and resources through it.
        view = inflater.inflate(R.layout.transfert_payment_validation, container, false);

        // The lines below read fields that only bindView assigns, so bindView has to have run
        // before them; controller.onCreate() is the only call made between inflation and these
        // lines.
        controller.onCreate();
        //mise a empty du container fees details
        feesDetailBlock.setVisibility(View.GONE);
        step3FeesAdditionnal.setVisibility(View.GONE);
        showHideFeesDetailLayout.setVisibility(View.GONE);
        noteBottomMessage.setVisibility(View.GONE);
        feesDetailInfos.setVisibility(View.GONE);
        // Sets the collapsed label on the button now, because feesDetailVisible starts false.
        setFeesDetailButtonLabel();
        // Both adapters start with empty lists. refreshWithEstimatedFees later swaps their
        // contents through setEstimatedFeesList instead of building new adapters.
        feesOwnerChargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        estimatedFeesListAdapterOwner = new EstimatedFeesListAdapter(getContext(), new ArrayList<>());
        feesOwnerChargeList.setAdapter(estimatedFeesListAdapterOwner);
        feesBeneChargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        estimatedFeesListAdapterBene = new EstimatedFeesListAdapter(getContext(), new ArrayList<>());
        feesBeneChargeList.setAdapter(estimatedFeesListAdapterBene);

        //bouton pour afficher les détails des fees
        showHideFeesDetailLayout.setOnClickListener(view -> {
            // Toggles the breakdown and then redraws the button, so the label, colour and arrow
            // always match the new state.
            if (feesDetailVisible) {
                feesDetailInfos.setVisibility(View.GONE);
                feesDetailVisible = false;
            } else {
                feesDetailInfos.setVisibility(View.VISIBLE);
                feesDetailVisible = true;
            }
            setFeesDetailButtonLabel();
        });

        // Decides on the eligibility warning from the execution type the earlier eligibility step
        // stored in the model.
        String typeOfTransferExecution = SPMMainModelBusLine.getInstance().getNewTransferModel()
                .getTypeOfTransferExecution();
        // Standing orders, and one-off transfers with no execution type, always hide the warning.
        if (SPMMainModelBusLine.getInstance().getNewTransferModel().getTransferIsUnique() && typeOfTransferExecution != null) {
            // ONLINE and INST show the warning and DEFAULT hides it. Any other value leaves the
            // view as the layout set it.
            if (typeOfTransferExecution.equals(TransferEligibilityResponse.EligibilityType.ONLINE.name()) || typeOfTransferExecution.equals(TransferEligibilityResponse.EligibilityType.INST.name())) {
                view.findViewById(R.id.transfer_eligibility_info_warning_textview).setVisibility(View.VISIBLE);
            } else if (typeOfTransferExecution.equals(TransferEligibilityResponse.EligibilityType.DEFAULT.name())) {
                view.findViewById(R.id.transfer_eligibility_info_warning_textview).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.transfer_eligibility_info_warning_textview).setVisibility(View.GONE);
        }
        // Called last, so the validate button and loader fields set in bindView are ready when the
        // warning callbacks run.
        showWarningDuplicateTransfer();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The four calls below all write to the same three step panels, so their order matters.
        // Each later call overwrites part of what the earlier one set. After showLeftInfos, all
        // three detail panels are visible and can be clicked.
        controller.onStart();
        // Resets all panels to their empty state and removes every click listener before the
        // panels are filled in again.
        showDebitFragment();
        showCreditFragment();
        showInfosFragment();
        showLeftInfos();
    }

    /**
     * Looks up every child view and stores it in a field, and sets the title, step number and
     * validate button. The view field must be inflated before this runs.
     */
    @Override
    public void bindView() {
        MaterialTextView stepView = view.findViewById(R.id.transfer_step);
        TextView titleView = view.findViewById(R.id.transfer_title);
        TextView txt2View = view.findViewById(R.id.noDebitAccount);
        String title;
        String s;
        // A one-off transfer whose execution type is INST gets the instant recap title, and any
        // other one-off transfer gets the standard recap title. Standing orders get their own
        // title and their own validation message.
        if (getTransferModel().getTransferIsUnique()) {
            title = Objects.equals(SPMMainModelBusLine.getInstance().getNewTransferModel().getTypeOfTransferExecution(),
                    TransferEligibilityResponse.EligibilityType.INST.name()) ?
                    view.getResources().getString(R.string.payment_new_instant_recap_title).toUpperCase() :
                    view.getResources().getString(R.string.payment_new_recap_title_smart).toUpperCase();
            s = view.getResources().getString(R.string.payment_validate_message);

        } else {
            title = view.getResources().getString(R.string.payment_new_recap_title_standing_order_smart).toUpperCase();
            s = view.getResources().getString(R.string.payment_validate_message_standing_order);
        }
        // Marks the header as step "4". It needs the host activity to be a TransferActivity.
        titleView.setText(title);
        ((TransferActivity) getActivity()).changePartOfStepNumber("4", stepView);
        txt2View.setText(s);

        validButton = view.findViewById(R.id.payment_infos_validButton);
        // Starts disabled; showWarningDuplicateTransfer or activateValidateButton enables it.
        validButton.setEnabled(false);
        // The click is tracked before anything else. The button is disabled at once so a second
        // tap cannot run executeTransfer again while the first request is in flight.
        validButton.setOnClickListener(v -> {
            validationButtonTaggingAction();
            validButton.setEnabled(false);
            showLoader();
            controller.executeTransfer();
        });
        warningDuplicateTransfer = view.findViewById(R.id.warning_duplicate_transfer);
        step1Button = view.findViewById(R.id.step1_button);
        step2Button = view.findViewById(R.id.step2_button);
        step3Button = view.findViewById(R.id.step3_button);

        step1Txt = view.findViewById(R.id.step1_txt);
        step2Txt = view.findViewById(R.id.step2_txt);
        step3Txt = view.findViewById(R.id.step3_txt);

        step1Detail = view.findViewById(R.id.step1_account_detail);
        step1DetailLabel = view.findViewById(R.id.step1_account_label);
        step1DetailRef = view.findViewById(R.id.step1_account_ref);
        step1DetailAmount = view.findViewById(R.id.step1_account_amount);

        step2Detail = view.findViewById(R.id.step2_detail);
        step2DetailTextList = new ArrayList<>();
        // The loop runs i = 1 to 11, giving eleven views. The ids are looked up by name in the
        // package returned by the applicative constants.
        for (int i = 1; i < 12; i++) {
            // getIdentifier returns 0 when no id has that name, and findViewById then finds
            // nothing for that slot.
            int id = getResources().getIdentifier("step2_detail_text" + i, "id", getSPMContext().getApplicativeConstants().getPackageName());
            step2DetailTextList.add(view.findViewById(id));
        }

        step3Detail = view.findViewById(R.id.step3_account_detail);
        step3DetailAmount = view.findViewById(R.id.step3_amount);
        step3FeesAdditionnal = view.findViewById(R.id.step3_fees_additionnal);
        step3DetailComment = view.findViewById(R.id.step3_comment);
        step3DetailDebit = view.findViewById(R.id.step3_debit);
        step3DetailExecutionDate = view.findViewById(R.id.step3_executiondate);
        // Only standing orders look up and show the first due date, last due date and periodicity
        // rows. So these fields stay null for one-off transfers, and only the standing-order
        // branch of showLeftInfos uses them.
        if (!getTransferModel().getTransferIsUnique()) {
            step3DetailFirstDueDate = view.findViewById(R.id.step3_firstduedate);
            step3DetailFirstDueDate.setVisibility(View.VISIBLE);
            step3DetailLastDueDate = view.findViewById(R.id.step3_lastduedate);
            step3DetailLastDueDate.setVisibility(View.VISIBLE);
            step3DetailPeriodicity = view.findViewById(R.id.step3_periodicity);
            step3DetailPeriodicity.setVisibility(View.VISIBLE);
        }
        step3DetailFees = view.findViewById(R.id.step3_fees);
        step3DetailBenef = view.findViewById(R.id.step3_benef);

        // These fees views are assigned here and made GONE in onCreateView right after
        // controller.onCreate() returns.
        feesDetailBlock = view.findViewById(R.id.feesDetailBlock);
        estimatedFeesDebitAmount = view.findViewById(R.id.fees_debit_amount);
        estimatedFeesCreditAmount = view.findViewById(R.id.fees_credit_amount);
        feesOwnerChargeAmount = view.findViewById(R.id.fees_owner_charge_amount);
        feesBeneChargeAmount = view.findViewById(R.id.fees_bene_charge_amount);
        feesOwnerChargeList = view.findViewById(R.id.fees_owner_charge_list);
        feesBeneChargeList = view.findViewById(R.id.fees_bene_charge_list);
        feesDetailInfos = view.findViewById(R.id.fees_detail_layout);
        iconShowHideFeesDetails = view.findViewById(R.id.expand_collapse_arrow);
        showHideFeesDetails = view.findViewById(R.id.show_hide_fees_details);
        showHideFeesDetailLayout = view.findViewById(R.id.collapse_expand_fees_button);

        noteBottomMessage = view.findViewById(R.id.note_layout);
        noteBottomTxt = view.findViewById(R.id.note_description);
    }


    /**
     * Called by the controller through the ValidationSubFragment interface; it does the same as
     * enableValidButtonAfterError.
     */
    @Override
    public void activateValidateButton() {
        validButton.setEnabled(true);
    }

    /**
     * Lets the user try again after executeTransfer fails, because the click handler disabled the
     * button.
     */
    public void enableValidButtonAfterError() {
        validButton.setEnabled(true);
    }

    /**
     * Moves the flow on to the signature check after the transfer has been submitted.
     */
    @Override
    public void goToNextScreen() {
        ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.CHECK_SIGNATURE);
    }

    /**
     * Every call reads the current model from the singleton again, so the screen always shows the
     * values the earlier steps last wrote.
     */
    private SPMNewTransferModel getTransferModel() {
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    /**
     * Only a one-off transfer asks the activity's controller for payment warnings. The validate
     * button stays disabled and the loader stays shown until an answer arrives.
     */
    private void showWarningDuplicateTransfer() {
        if (getTransferModel().getTransferIsUnique()) {
            ((TransferActivity) getActivity()).showLoader();
            ((TransferActivity) getActivity()).controller.getPaymentWarnings(hasWarnings -> {
                // If there are warnings, the duplicate-transfer banner is shown. Either way the
                // user can still validate.
                if (hasWarnings) {
                    warningDuplicateTransfer.setVisibility(View.VISIBLE);
                } else {
                    warningDuplicateTransfer.setVisibility(View.GONE);
                }
                validButton.setEnabled(true);
                ((TransferActivity) getActivity()).hideLoader();
                return null;
            }, t -> {
                // If the warning request fails, the banner is hidden and validation is still
                // allowed, so a failed check never blocks the transfer.
                warningDuplicateTransfer.setVisibility(View.GONE);
                validButton.setEnabled(true);
                ((TransferActivity) getActivity()).hideLoader();
                return null;
            });
        } else {
            // Standing orders skip the check and get an enabled button at once.
            validButton.setEnabled(true);
            ((TransferActivity) getActivity()).hideLoader();
        }
    }

    /**
     * Puts all three steps into their empty state and removes their click listeners. Only the
     * debit step gets its hint text here.
     */
    private void showDebitFragment() {
        ContextCompat.getDrawable(view.getContext(), R.drawable.gradient_debit);
        ContextCompat.getColor(view.getContext(), R.color.disabledActionColor);

        // The debit hint is shown and the detail panel hidden. Steps 2 and 3 are cleared to empty
        // text with no listeners.
        step1Txt.setVisibility(View.VISIBLE);
        step1Txt.setText(view.getContext().getString(R.string.payment_new_from_tips));
        step1Detail.setVisibility(View.GONE);
        step1Button.setOnClickListener(null);
        step1Detail.setOnClickListener(null);

        step2Txt.setText("");
        step2Txt.setVisibility(View.VISIBLE);
        step2Detail.setVisibility(View.GONE);
        step2Button.setOnClickListener(null);
        step2Detail.setOnClickListener(null);

        step3Txt.setText("");
        step3Txt.setVisibility(View.VISIBLE);
        step3Detail.setVisibility(View.GONE);
        step3Button.setOnClickListener(null);
        step3Detail.setOnClickListener(null);
    }

    /**
     * Fills the debit panel and makes it clickable, and resets steps 2 and 3 to their empty state.
     */
    private void showCreditFragment() {
        ContextCompat.getDrawable(view.getContext(), R.drawable.gradient_debit);
        ContextCompat.getColor(view.getContext(), R.color.disabledActionColor);
        // Reads the debit account chosen earlier. If it is null, the panel is still shown and
        // keeps the text it already had.
        SPMAccount debit = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getDebitAccount();

        step1Txt.setVisibility(View.GONE);
        step1Detail.setVisibility(View.VISIBLE);
        // Shows the account label, its IBAN and its online balance formatted for the device
        // locale.
        if (debit != null) {
            step1DetailLabel.setText(debit.getLabel());
            step1DetailRef.setText(debit.getIbanAccount());
            step1DetailAmount.setText(AmountFormatter.formatAmountForLocale(debit.getMntOnlineBalance()));
        }
        // A click on either the button or the panel opens the confirmation dialog for going back
        // to the debit step.
        step1Button.setOnClickListener(v -> backToStep(PaymentFragment.SPMTransferState.DEBIT));
        step1Detail.setOnClickListener((v) -> backToStep(PaymentFragment.SPMTransferState.DEBIT));

        step2Txt.setText(view.getContext().getString(R.string.payment_new_to_tips));
        step2Txt.setVisibility(View.VISIBLE);
        step2Detail.setVisibility(View.GONE);
        step2Button.setOnClickListener(null);
        step2Detail.setOnClickListener(null);

        step3Txt.setText("");
        step3Txt.setVisibility(View.VISIBLE);
        step3Detail.setVisibility(View.GONE);
        step3Button.setOnClickListener(null);
        step3Detail.setOnClickListener(null);
    }

    /**
     * Fills the credit panel. For a one-off transfer the data comes from the credit beneficiary,
     * and for a standing order from the beneficiary of the standing order to send.
     */
    private void showInfosFragment() {
        ContextCompat.getDrawable(view.getContext(), R.drawable.gradient_debit);
        SPMTransferBeneficiary benef;
        if (getTransferModel().getTransferIsUnique()) {
            benef = getTransferModel().getCreditBeneficiary();
        } else {
            benef = getTransferModel().getStandingOrderToSend().getBeneficiary();
        }

        step2Txt.setVisibility(View.GONE);
        step2Detail.setVisibility(View.VISIBLE);
        step2Button.setOnClickListener(v -> backToStep(PaymentFragment.SPMTransferState.CREDIT));
        step2Detail.setOnClickListener(v -> backToStep(PaymentFragment.SPMTransferState.CREDIT));

        // With no beneficiary the credit side is one of the user's own accounts. Only slots 0, 1
        // and 4 are used: label, IBAN and balance.
        if (benef == null) {
            step2DetailTextList.get(2).setVisibility(View.GONE);
            step2DetailTextList.get(3).setVisibility(View.GONE);
            step2DetailTextList.get(4).setVisibility(View.VISIBLE);
            step2DetailTextList.get(5).setVisibility(View.GONE);
            step2DetailTextList.get(6).setVisibility(View.GONE);
            step2DetailTextList.get(7).setVisibility(View.GONE);
            step2DetailTextList.get(8).setVisibility(View.GONE);
            step2DetailTextList.get(9).setVisibility(View.GONE);
            step2DetailTextList.get(10).setVisibility(View.GONE);

            // If the credit account is also null, the visibilities above are still applied but the
            // texts keep their earlier values.
            SPMAccount account = getTransferModel().getCreditAccount();
            if (account != null) {
                step2DetailTextList.get(0).setText(account.getLabel());
                step2DetailTextList.get(1).setText(account.getIbanAccount());
                step2DetailTextList.get(4).setText(AmountFormatter.formatAmountForLocale(account.getMntOnlineBalance()));
            }
        } else {
            // Name and country always go in slots 0 and 1. The rest of the layout depends on
            // whether the beneficiary account is in IBAN format.
            step2DetailTextList.get(0).setText(benef.getName());
            step2DetailTextList.get(1).setText(benef.getCountry());
            // IBAN format only needs the account (slot 4) and the bank country (slot 5), so the
            // bank-detail slots 2, 3 and 6 to 10 are hidden.
            if (benef.getIbanFormat()) {
                step2DetailTextList.get(2).setVisibility(View.GONE);
                step2DetailTextList.get(3).setVisibility(View.GONE);
                step2DetailTextList.get(4).setVisibility(View.VISIBLE);
                step2DetailTextList.get(5).setVisibility(View.VISIBLE);
                step2DetailTextList.get(6).setVisibility(View.GONE);
                step2DetailTextList.get(7).setVisibility(View.GONE);
                step2DetailTextList.get(8).setVisibility(View.GONE);
                step2DetailTextList.get(9).setVisibility(View.GONE);
                step2DetailTextList.get(10).setVisibility(View.GONE);

                step2DetailTextList.get(4).setText(benef.getAccount());
                step2DetailTextList.get(5).setText(benef.getBankCountryLabel());
            } else {
                // A non-IBAN account shows a titled account number (slots 2 and 3) and a titled
                // bank block with code, name, city and country (slots 6 to 10). Slots 4 and 5 are
                // hidden.
                step2DetailTextList.get(2).setVisibility(View.VISIBLE);
                step2DetailTextList.get(3).setVisibility(View.VISIBLE);
                step2DetailTextList.get(4).setVisibility(View.GONE);
                step2DetailTextList.get(5).setVisibility(View.GONE);
                step2DetailTextList.get(6).setVisibility(View.VISIBLE);
                step2DetailTextList.get(7).setVisibility(View.VISIBLE);
                step2DetailTextList.get(8).setVisibility(View.VISIBLE);
                step2DetailTextList.get(9).setVisibility(View.VISIBLE);
                step2DetailTextList.get(10).setVisibility(View.VISIBLE);

                step2DetailTextList.get(2).setText(view.getContext().getString(R.string.payment_new_account_title));
                step2DetailTextList.get(3).setText(benef.getAccount());
                step2DetailTextList.get(6).setText(view.getContext().getString(R.string.payment_new_bank_title));
                step2DetailTextList.get(7).setText(benef.getBankCode());
                step2DetailTextList.get(8).setText(benef.getBankName());
                step2DetailTextList.get(9).setText(benef.getBankCity());
                step2DetailTextList.get(10).setText(benef.getBankCountryLabel());
            }
        }

        // Step 3 gets its hint text back; showLeftInfos, which runs next in onStart, replaces it
        // with the filled panel.
        step3Txt.setText(view.getContext().getString(R.string.payment_new_additional_info_tips));
        step3Txt.setVisibility(View.VISIBLE);
        step3Detail.setVisibility(View.GONE);
        step3Button.setOnClickListener(null);
        step3Detail.setOnClickListener(null);
    }

    /**
     * Fills the amount-and-options panel and makes it clickable to go back to the info step. The
     * two branches below do the same display work on two request types.
     */
    private void showLeftInfos() {
        SPMTransferPeriodicity periodicity = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferPeriodicity();

        step3Txt.setVisibility(View.GONE);
        step3Detail.setVisibility(View.VISIBLE);
        step3Button.setOnClickListener((v) -> backToStep(PaymentFragment.SPMTransferState.INFOS));
        step3Detail.setOnClickListener((v) -> backToStep(PaymentFragment.SPMTransferState.INFOS));

        // With no credit beneficiary the model's plain transfer request is read; otherwise its
        // beneficiary transfer request is read. Both amounts are shown with the currency and 2
        // decimals.
        if (SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getCreditBeneficiary() == null) {
            SPMTransferExecutionRequest request = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferToSend();
            step3DetailAmount.setText(AmountFormatter.formatAmountWithDecimals(request.getCurrency(),
                    request.getAmount(),
                    2));
            // An empty or null communication hides the comment row instead of showing a blank
            // line.
            if ((request.getCommunication() != null) && (request.getCommunication().length() > 0)) {
                step3DetailComment.setVisibility(View.VISIBLE);
                step3DetailComment.setText(request.getCommunication());
            } else {
                step3DetailComment.setVisibility(View.GONE);
            }
            // The debit-notice row always shows, as the notice label followed by yes or no.
            if (request.getNotificationRequest()) {
                step3DetailDebit.setText(view.getContext().getString(R.string.payment_new_debit_notice) + " : " + view.getContext().getString(R.string.generique_label_yes));
            } else {
                step3DetailDebit.setText(view.getContext().getString(R.string.payment_new_debit_notice) + " : " + view.getContext().getString(R.string.generique_label_no));
            }
            StringBuilder strBuild = new StringBuilder(view.getContext().getString(R.string.payment_new_date));
            strBuild.append(" : ");
            // A missing execution date is set to today on the request the model returned. Joda's
            // LocalDate.toString() gives ISO year-month-day, which the yyyy-MM-dd pattern below
            // parses.
            if (request.getDateExecution() == null){
                request.setDateExecution(LocalDate.now().toString());
            }
            try {
                // The date string is parsed and then formatted again for display. If it does not
                // match yyyy-MM-dd, the catch shows the raw string instead.
                strBuild.append(SPMDateFormatter.formatDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(request.getDateExecution()), false));
            } catch (ParseException e) {
                e.printStackTrace();
                strBuild.append(request.getDateExecution());
            }
            step3DetailExecutionDate.setText(strBuild.toString());
            // Fee code null or "0" hides the row. "1", "2" and "3" map by name to the shared,
            // initiator and beneficiary fee strings.
            if (request.getFees() != null && !request.getFees().equals("0")) {
                step3DetailFees.setVisibility(View.VISIBLE);
                String payment_new_fees = "";
                // An unknown code leaves the name empty, so the lookup below returns 0 and the row
                // is hidden.
                switch (request.getFees()) {
                    case "1":
                        payment_new_fees = "payment_new_fees_shared";
                        break;
                    case "2":
                        payment_new_fees = "payment_new_fees_me";
                        break;
                    case "3":
                        payment_new_fees = "payment_new_fees_beneficiary";
                        break;
                }


                // The string is looked up by name in a fixed package. resId is 0 when no string
                // has that name, and the row is then hidden.
                int resId = getActivity().getResources().getIdentifier(payment_new_fees, "string", "lu.cyvanex.spm.retail");
                if (resId != 0) {
                    step3DetailFees.setText(view.getContext().getString(R.string.payment_new_fees) + " : " + view.getResources().getString(resId));
                } else {
                    step3DetailFees.setVisibility(View.GONE);
                }
            } else {
                step3DetailFees.setVisibility(View.GONE);
            }

            // In this branch no beneficiary is being created, so when the save-beneficiary row is
            // allowed it always reads no.
            if (PaymentUtils.canSaveBeneficiary(getTransferModel().getTransferType(), getTransferModel())) {
                step3DetailBenef.setVisibility(View.VISIBLE);
                step3DetailBenef.setText(view.getContext().getString(R.string.payment_new_save_beneficiary) + " : " + view.getContext().getString(R.string.generique_label_no));
            } else {
                step3DetailBenef.setVisibility(View.GONE);
            }

        } else {
            // The beneficiary request carries its own saveBeneficiary flag, which the save row
            // below shows.
            SPMTransferWithBeneficiaryExecutionRequest request = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferWithBeneficiaryToSend();
            step3DetailAmount.setText(AmountFormatter.formatAmountWithDecimals(request.getCurrency(),
                    request.getAmount(),
                    2));
            if ((request.getCommunication() != null) && (request.getCommunication().length() > 0)) {
                step3DetailComment.setVisibility(View.VISIBLE);
                step3DetailComment.setText(request.getCommunication());
            } else {
                step3DetailComment.setVisibility(View.GONE);
            }
            if (request.getNotificationRequest()) {
                step3DetailDebit.setText(view.getContext().getString(R.string.payment_new_debit_notice) + " : " + view.getContext().getString(R.string.generique_label_yes));
            } else {
                step3DetailDebit.setText(view.getContext().getString(R.string.payment_new_debit_notice) + " : " + view.getContext().getString(R.string.generique_label_no));
            }
            StringBuilder strBuild = new StringBuilder(view.getContext().getString(R.string.payment_new_date));
            strBuild.append(" : ");
            // Same rule as the plain request: the missing date is set to today on the request
            // object, then parsed for display.
            if (request.getDateExecution() == null){
                request.setDateExecution(LocalDate.now().toString());
            }
            try {
                strBuild.append(SPMDateFormatter.formatDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(request.getDateExecution()), false));
            } catch (ParseException e) {
                e.printStackTrace();
                strBuild.append(request.getDateExecution());
            }
            step3DetailExecutionDate.setText(strBuild.toString());
            // Same fee-code mapping as the other branch: null or "0" hides the row, and an unknown
            // code hides it through resId 0.
            if (request.getFees() != null && !request.getFees().equals("0")) {
                step3DetailFees.setVisibility(View.VISIBLE);
                String payment_new_fees = "";
                switch (request.getFees()) {
                    case "1":
                        payment_new_fees = "payment_new_fees_shared";
                        break;
                    case "2":
                        payment_new_fees = "payment_new_fees_me";
                        break;
                    case "3":
                        payment_new_fees = "payment_new_fees_beneficiary";
                        break;
                }


                int resId = getActivity().getResources().getIdentifier(payment_new_fees, "string", "lu.cyvanex.spm.retail");
                if (resId != 0) {
                    step3DetailFees.setText(view.getContext().getString(R.string.payment_new_fees) + " : " + view.getResources().getString(resId));
                } else {
                    step3DetailFees.setVisibility(View.GONE);
                }
            } else {
                step3DetailFees.setVisibility(View.GONE);
            }

            // Unlike the plain branch, the answer comes from the request, so it can be yes.
            if (PaymentUtils.canSaveBeneficiary(getTransferModel().getTransferType(), getTransferModel())) {
                step3DetailBenef.setVisibility(View.VISIBLE);
                if (request.getSaveBeneficiary()) {
                    step3DetailBenef.setText(view.getContext().getString(R.string.payment_new_save_beneficiary) + " : " + view.getContext().getString(R.string.generique_label_yes));
                } else {
                    step3DetailBenef.setText(view.getContext().getString(R.string.payment_new_save_beneficiary) + " : " + view.getContext().getString(R.string.generique_label_no));
                }
            } else {
                step3DetailBenef.setVisibility(View.GONE);
            }
        }

        //STDR case
        if (!getTransferModel().getTransferIsUnique()) {
            // Standing orders replace the single execution date with first due date, optional last
            // due date and periodicity. The rows used here were looked up in bindView under the
            // same not-unique condition.
            step3DetailExecutionDate.setVisibility(View.GONE);
            step3DetailFirstDueDate.setText(view.getContext().getString(R.string.payment_new_first_due_date) + " : " +
                    SPMDateFormatter.formatDate(periodicity.getFirstDueDate().toDate(), false));
            // A standing order without an end date hides the last-due-date row.
            if (periodicity.getLastDueDate() != null) {
                step3DetailLastDueDate.setText(view.getContext().getString(R.string.payment_new_last_due_date) + " : " +
                        SPMDateFormatter.formatDate(periodicity.getLastDueDate().toDate(), false));
            } else {
                step3DetailLastDueDate.setVisibility(View.GONE);
            }
            // The periodicity value is turned into display text with the app resources.
            step3DetailPeriodicity.setText(view.getContext().getString(R.string.payment_new_periodicity) + " : " +
                    SPMPeriodicityHelper.getPeriodicityString(periodicity.getPeriodicity(), getResources()));
        }
    }

    /**
     * Goes back to an earlier step only after the user confirms in the modify dialog. A null step
     * does nothing.
     */
    private void backToStep(PaymentFragment.SPMTransferState step) {
        if (step != null) {
            // When an existing standing order is being updated, its debit and credit sides cannot
            // change, so clicks on those panels do nothing. The info step stays reachable.
            SPMStandingOrder standingOrder = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getStandingOrderToSend();
            if (standingOrder != null && standingOrder.getToUpdate() &&
                    (step == PaymentFragment.SPMTransferState.DEBIT || step == PaymentFragment.SPMTransferState.CREDIT)) {
                return;
            }

            // The dialog needs a live activity, so a fragment that is no longer attached ignores
            // the click.
            if (getActivity() != null) {
                AlertDialog.INSTANCE.getDialog(
                                getActivity(),
                                AlertDialog.Type.TRANSFER_MODIFY,
                                null,
                                null,
                                (dialog, which) -> {
                                    // Going back to debit or credit flags the form for reset.
                                    // Going back to INFOS only sets the activity's current step
                                    // before navigating and keeps the form.
                                    if (step == PaymentFragment.SPMTransferState.DEBIT) {
                                        ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_validationSubFragmentImpl_to_debitSubFragmentImpl);
                                        getTransferModel().setIsFormToBeReset(true);
                                    } else if (step == PaymentFragment.SPMTransferState.CREDIT) {
                                        ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_validationSubFragmentImpl_to_creditSubFragmentImpl);
                                        getTransferModel().setIsFormToBeReset(true);
                                    } else if (step == PaymentFragment.SPMTransferState.INFOS) {
                                        ((TransferActivity) getActivity()).setCurrentStep(PaymentFragment.SPMTransferState.INFOS);
                                        ((TransferActivity) getActivity()).getNavController().navigate(R.id.action_validationSubFragmentImpl_to_infosSubFragmentImpl);
                                    }
                                },
                                null,
                                null,
                                null)
                        .show();
            }
        }
    }

    /**
     * Called by the controller with the fee estimate. The block is shown only for a one-off
     * transfer that has at least one non-zero fee total.
     */
    @Override
    public void refreshWithEstimatedFees(SPMEstimateFeesResult estimatedFees) {
        // Standing orders never show estimated fees, even when the estimate has values.
        if (isEstimatedFeesNullOrEmpty(estimatedFees) || !getTransferModel().getTransferIsUnique()) {
            feesDetailBlock.setVisibility(View.GONE);
            noteBottomMessage.setVisibility(View.GONE);
            step3FeesAdditionnal.setVisibility(View.GONE);
            showHideFeesDetailLayout.setVisibility(View.GONE);
        } else {
            feesDetailBlock.setVisibility(View.VISIBLE);
            step3FeesAdditionnal.setVisibility(View.VISIBLE);
            showHideFeesDetailLayout.setVisibility(View.VISIBLE);
            noteBottomMessage.setVisibility(View.VISIBLE);

            // The additional-cost line shows the initiator's total fees in the account currency
            // with a leading "+", so an estimate of 2.50 reads "+ 2.50" followed by the
            // added-to-total text.
            step3FeesAdditionnal.setText("+ " + AmountFormatter.formatAmountForLocale(estimatedFees.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency()) + " " + getResources().getString(R.string.payment_fees_fees_added_to_total));

            estimatedFeesDebitAmount.setText(AmountFormatter.formatAmountForLocale(estimatedFees.getDebitAmount()));
            estimatedFeesCreditAmount.setText(AmountFormatter.formatAmountForLocale(estimatedFees.getBeneficiaryTransferAmount()));
            feesOwnerChargeAmount.setText(AmountFormatter.formatAmountForLocale(estimatedFees.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency()));
            feesBeneChargeAmount.setText(AmountFormatter.formatAmountForLocale(estimatedFees.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary()));

            // An empty fee list makes the list INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            if (estimatedFees.getInitiatorFees().size() > 0) {
                feesOwnerChargeList.setVisibility(View.VISIBLE);
                estimatedFeesListAdapterOwner.setEstimatedFeesList(estimatedFees.getInitiatorFees());
            } else {
                feesOwnerChargeList.setVisibility(View.INVISIBLE);
            }
            // The bottom note uses the beneficiary warning when the beneficiary has fee lines, and
            // the general estimate warning otherwise.
            if (estimatedFees.getBeneficiaryFees().size() > 0) {
                feesBeneChargeList.setVisibility(View.VISIBLE);
                estimatedFeesListAdapterBene.setEstimatedFeesList(estimatedFees.getBeneficiaryFees());
                noteBottomTxt.setText(getResources().getString(R.string.payment_fees_estimated_fees_benef_warning));
            } else {
                feesBeneChargeList.setVisibility(View.INVISIBLE);
                noteBottomTxt.setText(getResources().getString(R.string.payment_fees_estimated_fees_warning));
            }
            // Scrolls the host's nested scroll view back to the top so the new fees block is seen
            // from the start. It needs the activity to be a DrawerActivity.
            if (getActivity() != null && ((DrawerActivity) getActivity()).getNestedScrollView() != null) {
                ((DrawerActivity) getActivity()).getNestedScrollView().smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Returns true for a null result or when both fee totals are null or zero. One non-zero total
     * is enough to return false.
     */
    private boolean isEstimatedFeesNullOrEmpty(SPMEstimateFeesResult estimatedFees) {
        if (estimatedFees == null) {
            return true;
        }
        // Example: initiator total 0 and beneficiary total 1.20 gives false, so the block is
        // shown; both 0 or both null gives true.
        if ((estimatedFees.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency() == null || estimatedFees.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency().getValue().doubleValue() == 0) &&
                (estimatedFees.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary() == null || estimatedFees.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary().getValue().doubleValue() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Draws the expand/collapse control from feesDetailVisible, upper-cased label included. The
     * text colour, underline colour and arrow always change together.
     */
    private void setFeesDetailButtonLabel() {
        SpannableString detailLabel;
        // When expanded, it shows the collapse label with the up arrow; when collapsed, the expand
        // label with the down arrow, each with its own colour.
        if (feesDetailVisible) {
            detailLabel = new SpannableString(getResources().getString(R.string.payment_fees_fees_detail_collapse).toUpperCase());
            showHideFeesDetails.setTextColor(Color.parseColor("#F28181"));
            iconShowHideFeesDetails.setImageResource(R.drawable.collapse_arrow_up_red);
            showHideFeesDetails.setUnderLineColor(Color.parseColor("#F28181"));
        } else {
            detailLabel = new SpannableString(getResources().getString(R.string.payment_fees_fees_detail_expand).toUpperCase());
            showHideFeesDetails.setTextColor(Color.parseColor("#30AED8"));
            iconShowHideFeesDetails.setImageResource(R.drawable.expand_arrow_down_blue);
            showHideFeesDetails.setUnderLineColor(Color.parseColor("#30AED8"));
        }

        showHideFeesDetails.setText(detailLabel);
    }

    /**
     * Public so the controller can hide the host's loader after the transfer request ends. It
     * needs the activity to be a TransferActivity.
     */
    public void hideLoader() {
        ((TransferActivity) getActivity()).hideLoader();
    }

    /**
     * Called from the validate click, before executeTransfer, so the loader covers the whole
     * request.
     */
    private void showLoader() {
        ((TransferActivity) getActivity()).showLoader();
    }

    /**
     * Sends one analytics action for each validate click, labelled as a transfer or as a standing
     * order depending on whether the transfer is one-off.
     */
    private void validationButtonTaggingAction(){
        // One-off transfers use the transfer form and step 4 names.
        if(SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferIsUnique()){
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("section.name", "transfer_confirmation_screen");
            attributes.put("form.name", "transfer");
            attributes.put("button.name", "validate_confirmation_screen");
            AdobeTrackingDataClass dataClass = new AdobeTrackingDataClass(
                    "transfer_form"
                    , "transfer"
                    , "transfer_step4_validate_confirmation_screen"
                    , "validate_confirmation_screen"
                    , attributes
                    , BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on validate button", dataClass);
        }else{
            // Standing orders use the same button name under the standing-order form and section
            // names.
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("section.name", "standing_order_confirmation_screen");
            attributes.put("form.name", "standing_order");
            attributes.put("button.name", "validate_confirmation_screen");
            AdobeTrackingDataClass dataClass = new AdobeTrackingDataClass(
                    "standing_order_form"
                    , "standing_order"
                    , "standing_order_step4_validate_confirmation_screen"
                    , "validate_confirmation_screen"
                    , attributes
                    , BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on validate button", dataClass);
        }
    }
}
