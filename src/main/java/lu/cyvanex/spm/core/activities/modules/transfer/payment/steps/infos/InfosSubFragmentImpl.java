/*
 * Runs the third step of a payment form. The user sets the amount, currency, fee attribution,
 * comment, the notification and save-beneficiary switches, and either a one-off execution date or
 * a standing-order schedule (periodicity, first and last due date). Each edit is written straight
 * into the shared new-transfer model from getTransferModel, into whichever of its transfer,
 * transfer-with-beneficiary and standing-order objects exist. The controller is created in
 * onCreate and answers the account, currency, validation and fee questions; refreshWithFees,
 * refreshWithEstimatedFees and refreshNextButtonWithState bring results back to the screen. Amount
 * edits are debounced before fees reload, and the next button runs the date checks, plus an
 * eligibility lookup for one-off transfers, before the activity changes step.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.infos;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.synthesis.adapters.SpinnerArrayAdapterCurrency;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.EstimatedFeesListAdapter;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.SpinnerArrayAdapterFees;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.infos.InfosSubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.infos.InfosSubFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFees;
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory;
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.models.transfer.SPMPeriodicity;
import lu.cyvanex.spm.data.models.transfer.SPMTransferPeriodicity;
import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult;
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.network.logError.LogError;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;
import lu.cyvanex.spm.data.utils.transfer.PaymentUtils;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Serves as its own listener for both due-date pickers, which onDateSet tells apart by the tag
 * each was shown with. It is also a touch and focus listener, whose only effect is to hide the
 * soft keyboard.
 */
public class InfosSubFragmentImpl extends SPMFragment implements InfosSubFragment, com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener, View.OnTouchListener, View.OnFocusChangeListener {
    private static final String DEVICE_LOCALE_FRENCH = "fr";
    private static final String DEVICE_LOCALE_GERMAN = "de";
    private static final String DEVICE_LOCALE_DUTCH = "nl";
    /**
     * Limit on digits in the amount, counted after ',' and '.' are removed. With fifteen digits
     * already typed, the amount watcher discards a sixteenth digit and keeps the previous amount.
     */
    private final int AMOUNT_MAX_LENGTH = 15;

    // Fees
    private ConstraintLayout feesBlock;
    private ConstraintLayout feesDetailBlock;
    /**
     * Whether the fee breakdown is expanded. The show/hide button flips it, and
     * setFeesDetailButtonLabel reads it to pick the label, colours and arrow icon. It starts
     * false, matching the collapsed list set in onCreateView.
     */
    private boolean feesDetailVisible;
    private ImageView iconShowHideFeesDetails;
    private ConstraintLayout showHideFeesDetailButton;
    private ConstraintLayout feesDetailInfos;
    private TextView estimatedFeesAmount;
    private TextView estimatedFeesDebitAmount;
    private TextView estimatedFeesCreditAmount;
    private TextView feesOwnerChargeAmount;
    private TextView feesBeneChargeAmount;
    private androidx.recyclerview.widget.RecyclerView feesOwnerChargeList;
    private androidx.recyclerview.widget.RecyclerView feesBeneChargeList;
    private ConstraintLayout warningTopMessage;
    private ConstraintLayout estimatedFeesMessage;
    private ConstraintLayout noteBottomMessage;
    private TextView noteBottomTxt;

    private AutoCompleteTextView feesSpinner;
    private com.google.android.material.textfield.TextInputLayout feesSpinnerBlock;
    private DashedUnderlinedTextView showHideFeesDetails;

    private AutoCompleteTextView currencySpinner;
    /**
     * Amount field. The watcher from setSmartphoneAmountListener rebuilds its text on every edit
     * and appends only at the end, so the click and touch listeners keep the cursor at the end.
     */
    TextInputEditText amountSmartphone;
    private TextInputEditText comment;
    private ImageButton clearComment;
    private SwitchMaterial debit;
    private SwitchMaterial saveBeneficiary;
    private com.google.android.material.button.MaterialButton nextButton;
    private android.view.View view;
    private DashedUnderlinedTextView date;
    private ConstraintLayout layoutEffectiveDate;
    private android.widget.LinearLayout layoutFirstDueDate;
    private ConstraintLayout layoutLastDueDate;
    /**
     * Spinner entries pairing a display label with a periodicity. Spinner position i reads entry
     * i, so the order of this list decides what each position means.
     */
    private ArrayList<DisplayPeriodicity> periodicities;
    /**
     * Periodicity picked in the spinner, or null before any pick. It narrows the selectable last
     * due dates and, with both due dates, builds the model's periodicity when next is pressed.
     */
    private SPMPeriodicity periodicity;

    private AutoCompleteTextView spinnerTransferPeriodicity;


    private DashedUnderlinedTextView firstDueDateText;
    private DashedUnderlinedTextView lastDueDateText;
    private TextView labelFirstDueDate;

    private DatePickerDialog datePickerFirstDueDate;
    private DatePickerDialog datePickerLastDueDate;
    /**
     * Selectable days shared by both due-date pickers. setupDatePicker builds it once from the
     * controller's first possible execution date with no periodicity, and later reuses it instead
     * of rebuilding.
     */
    private Calendar[] availableDays;
    /**
     * First due date on screen. It is kept equal to the text through updateFirstDueDate, and
     * together with lastDueDate and periodicity it makes the SPMTransferPeriodicity stored when
     * next is pressed.
     */
    private org.joda.time.LocalDate firstDueDate;
    /**
     * Last due date on screen, or null when none is chosen. A null value skips the two last-date
     * checks in the next-button handler.
     */
    private org.joda.time.LocalDate lastDueDate;
    private android.widget.LinearLayout layoutSpinnerPeriodicity;
    private ImageView paymentInfosDateLastDueDateEmptyIcon;
    /**
     * Transfer being edited, read from the "transferToUpdate" argument or given through
     * setTransfer. Only an SPMStandingOrderHistory here triggers the presets for editing a
     * standing order.
     */
    ISPMTransferHistory transfer;
    private InfosSubFragmentControllerImpl controller = null;
    /**
     * Handler and runnable of the pending debounced fee reload. amountHasChanged removes the
     * previous runnable before posting a new one, so at most one reload is pending.
     */
    private Handler handler = null;
    private Runnable runnable = null;
    /**
     * Platform date dialog for the one-off execution date. It is created on the first tap of the
     * date field and then only updated to the date shown in the field.
     */
    private android.app.DatePickerDialog executionDateDialog = null;
    /**
     * Last state passed to refreshNextButtonWithState, or false after disableButton. The next
     * button's click handler does nothing while this is false.
     */
    private Boolean nextAction = false;
    /**
     * While true, refreshNextButtonWithState ignores requests to enable the next button.
     * refreshWithFees resets it to false when the fee list arrives.
     */
    private boolean loadFeesInProgress = false;
    private EstimatedFeesListAdapter estimatedFeesListAdapterOwner;
    private EstimatedFeesListAdapter estimatedFeesListAdapterBene;


    public InfosSubFragmentImpl() {
        super();
        // Attaches an empty Bundle at construction, so getArguments() is non-null and callers can
        // put "transferToUpdate" and "transferString" before the fragment is shown.
        setArguments(new Bundle());
    }

    private static final String TAG = "transfertPaymentInfos";

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built here, before onCreateView, which reads the debitable accounts
        // from it and calls its onCreate.
        controller = new InfosSubFragmentControllerImpl(this);
    }


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.transfert_periodic_payment_infos, container, false);
        if (getArguments() != null) {
            // "transferString" carries the IBAN of the debit account to preselect; setDebitModel
            // matches it against the controller's debitable list.
            transfer = (ISPMTransferHistory) getArguments().getSerializable("transferToUpdate");
            setDebitModel(getArguments().getString("transferString"));
        }
        controller.onCreate();
        // For a standing order whose model periodicity has no first due date yet, copies in the
        // locally held firstDueDate, so the model and screen start from the same date.
        if (getTransferModel().getTransferPeriodicity() != null && !getTransferModel().getTransferIsUnique() &&
                firstDueDate != null && getTransferModel().getTransferPeriodicity().getFirstDueDate() == null) {
            getTransferModel().getTransferPeriodicity().setFirstDueDate(firstDueDate);
        }
        // Initially fees detail list are collapsed
        feesDetailInfos.setVisibility(View.GONE);
        // Matches the button label, colours and arrow to the collapsed state just set;
        // feesDetailVisible is still false here.
        setFeesDetailButtonLabel();
        feesOwnerChargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The initiator-fees adapter is created only when a context exists. The beneficiary
        // adapter below is created without that check.
        if (getContext() != null) {
            estimatedFeesListAdapterOwner = new EstimatedFeesListAdapter(getContext(), new ArrayList<>());
        }
        feesOwnerChargeList.setAdapter(estimatedFeesListAdapterOwner);
        feesBeneChargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        estimatedFeesListAdapterBene = new EstimatedFeesListAdapter(getContext(), new ArrayList<>());
        feesBeneChargeList.setAdapter(estimatedFeesListAdapterBene);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Editing a standing order. The model is preset from the history, and the first-date label
        // changes to the next-due-date title. The next and last execution dates fill both the
        // screen fields and the standing order to send.
        if (transfer != null && transfer instanceof SPMStandingOrderHistory) {
            SPMStandingOrderHistory standingOrderHistory = (SPMStandingOrderHistory) transfer;
            presetAllInformationAboutTheStandingOrder(standingOrderHistory);

            labelFirstDueDate.setText(getResources().getString(R.string.payment_history_next_due_date_title));
            if (standingOrderHistory.getNextExecutionDate() != null) {
                firstDueDateText.setText(SPMDateFormatter.formatDate((standingOrderHistory.getNextExecutionDate().toDate()), false));
            }
            if (getTransferModel().getStandingOrderToSend() != null) {
                getTransferModel().getStandingOrderToSend().setFirstExecutionDate(standingOrderHistory.getNextExecutionDate());
            }
            // The next execution date becomes the working first due date, so later picker updates
            // and next-button checks start from it.
            firstDueDate = standingOrderHistory.getNextExecutionDate();
            if (standingOrderHistory.getLastExecutionDate() != null) {
                lastDueDateText.setText(SPMDateFormatter.formatDate(standingOrderHistory.getLastExecutionDate().toDate(), false));
                paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.GONE);
                // Showing a stored last due date also hides the empty-date icon, keeping icon and
                // text consistent.
                lastDueDate = standingOrderHistory.getLastExecutionDate();
                if (getTransferModel().getStandingOrderToSend() != null) {
                    getTransferModel().getStandingOrderToSend().setLastExecutionDate(standingOrderHistory.getLastExecutionDate());
                }
            }
        }

        controller.onResume();
        // The layout mode follows the model's unique flag. For standing orders the last-due-date
        // field is also made tappable here, which setupDatePicker had disabled.
        if (!getTransferModel().getTransferIsUnique()) {
            standingOrderButtonClicked();
            enableEventsLastDueDateText();
        } else {
            uniqueTransferButtonClicked();
        }
        if (getTransferModel().getIsFormToBeReset()) {
            amountSmartphone.setText("0");
        }
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).hideLoader();
        }
    }

    /**
     * Selects the first debitable SPMAccount whose IBAN matches accountSelectedIban, ignoring
     * case. Spaces are removed from the account's IBAN, but the argument is only trimmed: "ab123"
     * matches an account "AB 123", while an argument "AB 123" matches nothing. A null argument or
     * no match selects nothing.
     */
    public void setDebitModel(String accountSelectedIban) {
        List<SPMListItem> debitableAccounts = controller.getDebitableList();
        if (accountSelectedIban != null) {
            boolean isAccountAvailable = false;
            for (int i = 0; !isAccountAvailable && i < debitableAccounts.size(); i++) {
                if (debitableAccounts.get(i) instanceof SPMAccount) {
                    SPMAccount account = (SPMAccount) debitableAccounts.get(i);
                    if (accountSelectedIban.trim().equalsIgnoreCase(account.getIbanAccount().replace(" ", "").trim())) {
                        controller.selectAccount(account);
                        isAccountAvailable = true;
                    }
                }
            }
        }
    }

    /**
     * Puts the history object itself into the model as the standing order to send. It then
     * resolves the debit side from the user's debitable accounts and the credit side from saved
     * beneficiaries.
     */
    private void presetAllInformationAboutTheStandingOrder(SPMStandingOrderHistory standingOrderHistory) {
        getTransferModel().setStandingOrderToSend(standingOrderHistory);
        retrieveDebitAccount(standingOrderHistory);
        retrieveCreditAccount(standingOrderHistory);
    }

    /**
     * Searches every primary contract in order, and within each the intra, inter and other
     * debitable lists in that order. The first IBAN match stops both loops. With no match, the
     * model's debit account is set to null.
     */
    private void retrieveDebitAccount(SPMStandingOrderHistory standingOrderHistory) {
        SPMAccount accountToDebit;
        boolean foundAccountToDebit = false;
        accountToDebit = null;
        for (int numberOfContract = 0; !foundAccountToDebit && numberOfContract < SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().size(); numberOfContract++) {

            accountToDebit = findDebitableAccount(SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().get(numberOfContract).getTransferModel().getAccountsList().getIntra().getDebitableAccountList(), standingOrderHistory.getInitiatorAccount());
            if (accountToDebit != null) {
                foundAccountToDebit = true;
            } else {
                accountToDebit = findDebitableAccount(SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().get(numberOfContract).getTransferModel().getAccountsList().getInter().getDebitableAccountList(), standingOrderHistory.getInitiatorAccount());
                if (accountToDebit != null) {
                    foundAccountToDebit = true;
                } else {
                    accountToDebit = findDebitableAccount(SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().get(numberOfContract).getTransferModel().getAccountsList().getOther().getDebitableAccountList(), standingOrderHistory.getInitiatorAccount());
                    if (accountToDebit != null) {
                        foundAccountToDebit = true;
                    }
                }
            }
        }
        getTransferModel().setDebitAccount(accountToDebit);
    }

    /**
     * Looks for a saved beneficiary whose name and account both equal the history's target,
     * ignoring spaces and case, and uses the first match as it is. Without a match, a new
     * beneficiary holding only the target account and name is stored, so the model always receives
     * a non-null credit beneficiary here.
     */
    private void retrieveCreditAccount(SPMStandingOrderHistory standingOrderHistory) {
        SPMTransferBeneficiary creditableAccount = new SPMTransferBeneficiary();

        boolean foundAccountToCredit = false;
        for (int numberOfContract = 0; !foundAccountToCredit && numberOfContract < SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().size(); numberOfContract++) {
            List<SPMTransferBeneficiary> beneficiaryList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList().get(numberOfContract).getTransferModel().getBeneficiaryList();
            for (int indexBeneficiary = 0; !foundAccountToCredit && indexBeneficiary < beneficiaryList.size(); indexBeneficiary++) {
                if ((beneficiaryList.get(indexBeneficiary).getName().replaceAll(" ", "").equalsIgnoreCase(standingOrderHistory.getTargetName().replaceAll(" ", ""))) &&
                        (beneficiaryList.get(indexBeneficiary).getAccount().replaceAll(" ", "").equalsIgnoreCase(standingOrderHistory.getTargetAccount().replaceAll(" ", "")))) {
                    creditableAccount = beneficiaryList.get(indexBeneficiary);
                    foundAccountToCredit = true;
                }
            }
        }
        if (!foundAccountToCredit) {
            creditableAccount.setAccount(standingOrderHistory.getTargetAccount());
            creditableAccount.setName(standingOrderHistory.getTargetName());
        }
        getTransferModel().setCreditBeneficiary(creditableAccount);
    }

    /**
     * Returns the first account whose IBAN equals iban with spaces removed and case ignored. A
     * null list or no match returns null. iban itself is dereferenced, so it must not be null when
     * the list has entries.
     */
    private SPMAccount findDebitableAccount(List<SPMAccount> debitableAccounts, String iban) {
        SPMAccount accountToReturn = null;
        if (debitableAccounts != null) {
            boolean isAccountFound = false;
            for (int i = 0; !isAccountFound && i < debitableAccounts.size(); i++) {
                if (debitableAccounts.get(i).getIbanAccount().replaceAll(" ", "").equalsIgnoreCase(iban.replaceAll(" ", ""))) {
                    accountToReturn = debitableAccounts.get(i);
                    isAccountFound = true;
                }
            }
        }
        return accountToReturn;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void bindView() {
        warningTopMessage = (ConstraintLayout) view.findViewById(R.id.payment_infos_warning_layout);
        estimatedFeesMessage = (ConstraintLayout) view.findViewById(R.id.estimated_fees);
        feesBlock = (ConstraintLayout) view.findViewById(R.id.feesBlock);
        feesDetailBlock = (ConstraintLayout) view.findViewById(R.id.feesDetailBlock);
        showHideFeesDetailButton = (ConstraintLayout) view.findViewById(R.id.collapse_expand_fees_button);
        feesDetailInfos = (ConstraintLayout) view.findViewById(R.id.fees_detail_layout);
        iconShowHideFeesDetails = (ImageView) view.findViewById(R.id.expand_collapse_arrow);
        showHideFeesDetails = view.findViewById(R.id.show_hide_fees_details);
        noteBottomMessage = (ConstraintLayout) view.findViewById(R.id.note_layout);
        noteBottomTxt = (TextView) view.findViewById(R.id.note_description);
        currencySpinner = (AutoCompleteTextView) view.findViewById(R.id.payment_infos_currency);
        feesSpinner = (AutoCompleteTextView) view.findViewById(R.id.payment_infos_fees);

        feesSpinnerBlock = (com.google.android.material.textfield.TextInputLayout) view.findViewById(R.id.payment_infos_fees_block);
        comment = (TextInputEditText) view.findViewById(R.id.payment_infos_comment);
        clearComment = (ImageButton) view.findViewById(R.id.payment_infos_clearComment);
        debit = (SwitchMaterial) view.findViewById(R.id.payment_infos_debit_switch);
        saveBeneficiary = (SwitchMaterial) view.findViewById(R.id.payment_infos_save_switch);
        nextButton = (com.google.android.material.button.MaterialButton) view.findViewById(R.id.payment_infos_nextButton);
        date = (DashedUnderlinedTextView) view.findViewById(R.id.payment_infos_date);
        layoutEffectiveDate = (ConstraintLayout) view.findViewById(R.id.dateBlock);
        labelFirstDueDate = (TextView) view.findViewById(R.id.payment_infos_label_first_due_date);
        estimatedFeesAmount = view.findViewById(R.id.estimated_fees_amount);
        estimatedFeesDebitAmount = view.findViewById(R.id.fees_debit_amount);
        estimatedFeesCreditAmount = view.findViewById(R.id.fees_credit_amount);
        feesOwnerChargeAmount = view.findViewById(R.id.fees_owner_charge_amount);
        feesBeneChargeAmount = view.findViewById(R.id.fees_bene_charge_amount);
        feesOwnerChargeList = view.findViewById(R.id.fees_owner_charge_list);
        feesBeneChargeList = view.findViewById(R.id.fees_bene_charge_list);
        paymentInfosDateLastDueDateEmptyIcon = (ImageView) view.findViewById(R.id.payment_infos_date_last_due_date_empty_icon);

        amountSmartphone = (TextInputEditText) view.findViewById(R.id.payment_infos_amount);

        layoutFirstDueDate = (android.widget.LinearLayout) view.findViewById(R.id.dateBlockFirstDueDate);
        firstDueDateText = (DashedUnderlinedTextView) view.findViewById(R.id.payment_infos_date_first_due_date);

        layoutLastDueDate = (ConstraintLayout) view.findViewById(R.id.dateBlockLastDueDate);
        lastDueDateText = (DashedUnderlinedTextView) view.findViewById(R.id.payment_infos_date_last_due_date);

        MaterialTextView stepTextView = view.findViewById(R.id.transfer_step);
        MaterialTextView stepTitleTextView = view.findViewById(R.id.transfer_title);
        stepTitleTextView.setText(getResources().getString(R.string.payment_new_additional_infos_title));
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).changePartOfStepNumber("3", stepTextView);
        }
    }

    /**
     * Updates the text and the field together, so the displayed first due date and firstDueDate
     * stay equal after each call.
     */
    private void updateFirstDueDate(org.joda.time.LocalDate firstDueDate) {
        firstDueDateText.setText(SPMDateFormatter.formatDate(firstDueDate.toDate(), false));
        this.firstDueDate = firstDueDate;
    }

    /**
     * When true, the amount watcher's next insertion takes the whole new text instead of only its
     * last character. setupListeners sets it just before writing the initial amount, and the
     * watcher clears it after one use.
     */
    private boolean isTextNeedToBeDisplayedFully = false;


    /**
     * The amount is not read back from the edited text. It is rebuilt from the text before the
     * edit plus the single new character, and the field is then rewritten formatted. Edits are
     * therefore treated as happening at the end of the field, and a deletion drops the last
     * character. In an English locale, typing "3" after "12" gives "123", and deleting from "123"
     * gives "12".
     */
    private void setSmartphoneAmountListener() {

        amountSmartphone.addTextChangedListener(new android.text.TextWatcher() {
            String textBeforeModification;
            String textToAdd;

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                textBeforeModification = s.toString();

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // before <= count covers insertions and same-length replacements, where the new
                // character is taken as the last one of the text. Otherwise characters were
                // removed, and the stored previous text loses its last character instead.
                if (before <= count) {
                    if (isTextNeedToBeDisplayedFully) {
                        isTextNeedToBeDisplayedFully = false;
                        textToAdd = s.toString();
                    } else {
                        textToAdd = String.valueOf(s.charAt(s.length() - 1));
                    }

                } else {
                    if (textBeforeModification.length() > 0) {
                        textBeforeModification = textBeforeModification.substring(0, textBeforeModification.length() - 1);
                    }
                }
                // More digits than AMOUNT_MAX_LENGTH means nothing is added, so the amount stays
                // at its previous value.
                if (s != null && s.toString().replaceAll(",", "").replaceAll("\\.", "").length() > AMOUNT_MAX_LENGTH) {
                    textToAdd = "";
                }
                // When the text equals what it was before the change, nothing is added and the
                // amount is rebuilt unchanged.
                if (s != null && textBeforeModification.equals(s.toString())) {
                    textToAdd = "";
                }
                textToAdd = textToAdd.replaceAll("[^\\d|,|\\.]", "");
            }


            @Override
            public void afterTextChanged(final Editable s) {

                // Separator handling depends only on the device language. French and Dutch read
                // ',' as the decimal mark. German drops '.' as grouping and reads ',' as decimal.
                // Any other language drops ',' as grouping and keeps '.'. The result has digits
                // only, with '.' before the decimals.
                String locale = Locale.getDefault().getLanguage();


                String amountBefore = textBeforeModification.replaceAll("[^\\d|,|\\.]", "");  //remove all non numbers but keep ',' and '.'
                String amount;

                // We need to replace the separator of the locale by a "." to have a valid bigDecimal
                if (locale.equalsIgnoreCase(DEVICE_LOCALE_FRENCH) || locale.equalsIgnoreCase(DEVICE_LOCALE_DUTCH)) {
                    amount = amountBefore.replace(",", ".");
                    textToAdd = textToAdd.replace(",", ".");
                } else if (locale.equalsIgnoreCase(DEVICE_LOCALE_GERMAN)) {
                    amount = amountBefore.replace(".", "").replace(",", ".");
                    textToAdd = textToAdd.replace(",", ".");

                } else {
                    amount = amountBefore.replaceAll(",", "");
                    textToAdd = textToAdd.replaceAll(",", "");
                }

                // A second decimal separator is refused. The new character is appended unless the
                // amount already holds a separator and the new character is one, so "5.2" followed
                // by "." stays "5.2".
                if (!containsDecimalSeparator(amount) || !lastCharacterIsADecimaleSeparator(textToAdd)) {
                    amount += textToAdd;
                }
                textToAdd = "";

                String formattedAmount;

                boolean containsDecimalSeparator = false;
                int numberOfDigitsAfterDecimalSeparator = 0;

                // A lone "." becomes "0.". More than two decimals are cut rather than rounded, so
                // "12.345" becomes "12.34", and the digit count after the point is recorded for
                // the padding below.
                if (amount.contains(".")) {
                    if (amount.equals(".")) {
                        amount = "0" + ".";
                    }
                    containsDecimalSeparator = true;
                    numberOfDigitsAfterDecimalSeparator = amount.length() - 1 - amount.indexOf(".");
                    if (numberOfDigitsAfterDecimalSeparator > 2) {
                        amount = amount.substring(0, amount.indexOf(".") + 3);
                        numberOfDigitsAfterDecimalSeparator = 2;
                    }
                }

                // An empty amount, or the literal text "null", is shown as "0" and parsed as zero.
                // Any other text goes through the formatter and BigDecimal.
                if (amount.length() > 0 && !amount.equalsIgnoreCase("null")) {
                    formattedAmount = AmountFormatter.formatAmountWithoutCurrencyForLocal(amount);
                } else {
                    formattedAmount = "0";
                }

                BigDecimal amountBigDecimal;
                if (!amount.isEmpty() && !amount.equalsIgnoreCase("null"))
                    amountBigDecimal = new BigDecimal(amount);
                else
                    amountBigDecimal = new BigDecimal("0");

                // The parsed value goes into the model before the display is rewritten. This also
                // refreshes the next button and starts the debounced fee reload.
                updateAmount(amountBigDecimal);

                // Adjusts the formatter's output so what was typed stays visible. A trailing
                // separator, as in "5.", gets the locale's separator appended. A trailing zero
                // right after the separator keeps the separator and is padded with '0' when fewer
                // than two decimals were typed. Otherwise a trailing '0' in the formatted text
                // that the typed amount does not end with is removed.
                if (containsDecimalSeparator) {
                    if (lastCharacterIsADecimaleSeparator(amount) || amount.charAt(amount.length() - 1) == '0') {
                        if (lastCharacterIsADecimaleSeparator(amount)) {
                            formattedAmount = addDecimalSeparator(formattedAmount);
                        } else {
                            if (lastCharacterIsADecimaleSeparator(amount.substring(0, amount.length() - 1))) {
                                formattedAmount = addDecimalSeparator(formattedAmount);
                            }
                            if (numberOfDigitsAfterDecimalSeparator < 2) {
                                formattedAmount = formattedAmount + "0";
                            }
                        }

                    } else if (formattedAmount.charAt(formattedAmount.length() - 1) == '0' && formattedAmount.charAt(formattedAmount.length() - 1) != amount.charAt(amount.length() - 1)){
                        formattedAmount = formattedAmount.substring(0, formattedAmount.length() - 1);
                    }
                }
                // The watcher detaches itself while it writes the formatted text, so setText does
                // not re-enter it. It then reattaches, with the cursor moved to the end for the
                // next append.
                amountSmartphone.removeTextChangedListener(this);
                if (locale.equalsIgnoreCase(DEVICE_LOCALE_FRENCH) || locale.equalsIgnoreCase(DEVICE_LOCALE_DUTCH)) {
                    // For French and Dutch, '.' in the formatted text is shown as a space.
                    formattedAmount = formattedAmount.replaceAll("\\.", " ");
                }

                amountSmartphone.setText(formattedAmount);
                amountSmartphone.setSelection(formattedAmount.length());
                amountSmartphone.addTextChangedListener(this);


                // Estimated fees are requested on every edit right away, while loadFees waits for
                // the 500 ms debounce in amountHasChanged.
                controller.loadEstimatedFees();
            }

            // Appends ',' when the device language is French, German or Dutch, and '.' otherwise.
            // Only a null input returns null.
            private String addDecimalSeparator(final String formattedAmount) {
                if (formattedAmount != null)
                    if (Locale.getDefault().getLanguage().equalsIgnoreCase(DEVICE_LOCALE_FRENCH) || Locale.getDefault().getLanguage().equalsIgnoreCase(DEVICE_LOCALE_GERMAN) || Locale.getDefault().getLanguage().equalsIgnoreCase(DEVICE_LOCALE_DUTCH)) {
                        return formattedAmount + ",";
                    } else {
                        return formattedAmount + ".";
                    }
                return null;
            }

            // True when s ends with ',' or '.'. An empty s gives false, so the charAt calls are
            // never reached with length zero.
            private boolean lastCharacterIsADecimaleSeparator(String s) {
                return s.length() > 0 && (s.charAt(s.length() - 1) == ',' || s.charAt(s.length() - 1) == '.');
            }

            // True when amount holds ',' or '.' anywhere; false for null.
            private boolean containsDecimalSeparator(final String amount) {
                return amount != null && (amount.contains(".") || amount.contains(","));

            }
        });
    }

    /**
     * Switches the model and layout to a one-off transfer: the execution date is shown and the due
     * dates and periodicity are hidden. The next button is then re-evaluated, since the rules
     * differ between modes.
     */
    private void uniqueTransferButtonClicked() {
        getTransferModel().setTransferIsUnique(true);
        layoutFirstDueDate.setVisibility(View.GONE);
        layoutLastDueDate.setVisibility(View.GONE);
        layoutSpinnerPeriodicity.setVisibility(View.GONE);
        layoutEffectiveDate.setVisibility(View.VISIBLE);
        refreshNextButtonWithState(controller.isNextButtonAvailable());
    }

    /**
     * Switches to a standing order: due dates and periodicity are shown, the one-off execution
     * date is hidden, and the next button is re-evaluated for the new mode.
     */
    private void standingOrderButtonClicked() {
        getTransferModel().setTransferIsUnique(false);
        layoutFirstDueDate.setVisibility(View.VISIBLE);
        layoutLastDueDate.setVisibility(View.VISIBLE);
        layoutSpinnerPeriodicity.setVisibility(View.VISIBLE);
        layoutEffectiveDate.setVisibility(View.GONE);
        refreshNextButtonWithState(controller.isNextButtonAvailable());
    }

    /**
     * False until the first periodicity pick or any due-date pick. From then on, a periodicity
     * change made while both due dates are set clears the last due date.
     */
    private boolean isLastDueDateToBeReseted = false;
    /**
     * Set when setupListeners restores a stored last due date, so the following periodicity pick
     * keeps that date instead of clearing it.
     */
    private boolean isLoadingBackStandingOrder = false;

    /**
     * Fills the periodicity dropdown. Labels are read for as many positions as SPMPeriodicity has
     * constants, so periodicities must already be built and hold at least that many entries. For a
     * new transfer, position 0 is selected at once by calling the click listener directly.
     */
    private void initPeriodicitySpinner() {
        layoutSpinnerPeriodicity = (android.widget.LinearLayout) view.findViewById(R.id.transfer_periodicity_spinner_layout);
        spinnerTransferPeriodicity = (AutoCompleteTextView) view.findViewById(R.id.transfer_periodicity_spinner);

        String[] periodicityItems = new String[SPMPeriodicity.values().length];
        for (int i = 0; i < periodicityItems.length; i++) {
            periodicityItems[i] = periodicities.get(i).getLabel();
        }

        spinnerTransferPeriodicity.setAdapter(new android.widget.ArrayAdapter<String>(getActivity(), R.layout.spinner_transfer_periodicity, periodicityItems));

        spinnerTransferPeriodicity.setOnItemClickListener((parent, view, position, id) -> {
            periodicity = periodicities.get(position).getPeriodicity();
            spinnerTransferPeriodicity.setText(periodicities.get(position).getLabel(), false);
            // Runs only when both due dates and a periodicity are known and an earlier pick has
            // happened. The last due date is cleared unless one is being restored. The last-date
            // picker's minimum then moves forward by the periodicity, and its selectable days are
            // rebuilt.
            if (firstDueDate != null && lastDueDate != null && periodicity != null && isLastDueDateToBeReseted) {
                if (!isLoadingBackStandingOrder) {
                    lastDueDateText.setText("");
                    paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.VISIBLE);
                    lastDueDate = null;
                    if (getTransferModel().getTransferPeriodicity() != null) {
                        getTransferModel().getTransferPeriodicity().setLastDueDate(null);
                    }
                    isLoadingBackStandingOrder = false;
                }
                // The Joda month is 1-based but GregorianCalendar months are 0-based, so this
                // calendar already lands one month after firstDueDate. Adding getNumberOfMonth() -
                // 1 puts the minimum getNumberOfMonth() months after the first due date: for 15
                // March and a periodicity of 3 months, the minimum is 15 June.
                Calendar c = new GregorianCalendar(firstDueDate.getYear(), firstDueDate.getMonthOfYear(), firstDueDate.getDayOfMonth());
                c.set(Calendar.DAY_OF_MONTH, firstDueDate.getDayOfMonth());
                c.add(Calendar.MONTH, periodicity.getNumberOfMonth() - 1);
                datePickerLastDueDate.setMinDate(c);
                updateLastDueDateDialog();
            }
            if (periodicity != null) {
                // The enum name is written into the standing order through updatePeriodicity,
                // which first has the model fill its standing order.
                updatePeriodicity(periodicity.name());
            }
            // Any pick, including the automatic one for new transfers, arms the clearing of the
            // last due date on later periodicity changes.
            isLastDueDateToBeReseted = true;
            if (getTransferModel().getTransferPeriodicity() != null) {
                getTransferModel().getTransferPeriodicity().setPeriodicity(periodicity);
            }
            refreshNextButtonWithState(controller.isNextButtonAvailable());
        });
        if (transfer == null) {
            spinnerTransferPeriodicity.getOnItemClickListener().onItemClick(null, null, 0, 0);
        }

    }

    /**
     * Builds the five label and periodicity pairs. Their order here is the order of the spinner
     * positions.
     */
    private ArrayList<DisplayPeriodicity> initPeriodicities() {
        ArrayList<DisplayPeriodicity> periodicities = new ArrayList<>();
        periodicities.add(new DisplayPeriodicity(getResources().getString(R.string.payment_new_periodicity_monthly), SPMPeriodicity.MONTHLY));
        periodicities.add(new DisplayPeriodicity(getResources().getString(R.string.payment_new_periodicity_bi_monthly), SPMPeriodicity.BI_MONTHLY));
        periodicities.add(new DisplayPeriodicity(getResources().getString(R.string.payment_new_periodicity_quarterly), SPMPeriodicity.QUARTERLY));
        periodicities.add(new DisplayPeriodicity(getResources().getString(R.string.payment_new_periodicity_bi_annual), SPMPeriodicity.BI_ANNUAL));
        periodicities.add(new DisplayPeriodicity(getResources().getString(R.string.payment_new_periodicity_annual), SPMPeriodicity.ANNUAL));

        return periodicities;
    }


    @Override
    public void setSavebeneficiary() {
        if (getTransferModel().getTransferType() != SPMTransferType.OTHER || (transfer != null && transfer instanceof SPMStandingOrderHistory)) {
            saveBeneficiary.setVisibility(View.GONE);
        } else {
            saveBeneficiary.setVisibility(View.VISIBLE);
            if (controller.canSaveBeneficiary(getTransferModel().getTransferType())) {
                saveBeneficiary.setEnabled(true);
                saveBeneficiary.setChecked(getTransferModel().getBeneficiaryHasChanged());
            } else {
                if (getTransferModel().getCreditBeneficiary() != null && !getTransferModel().getCreditBeneficiary().isEmpty() && getTransferModel().getBeneficiaryHasChanged()) {
                    saveBeneficiary.setChecked(true);
                    saveBeneficiary.setEnabled(true);
                } else {
                    saveBeneficiary.setChecked(false);
                    saveBeneficiary.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void setupListeners() {

        // The date pickers and the currency spinner are set up first. The currency spinner runs
        // its click listener at once, so the model gets a currency and a fee reload is scheduled.
        setupDatePicker();
        setupCurrencySpinner();

        // Set before the initial amount is written below, so the watcher takes that whole text as
        // the new input rather than only its last character.
        isTextNeedToBeDisplayedFully = true;

        // Clearing the comment also empties the communication on both transfer objects. The text
        // change itself passes through the comment watcher as well.
        clearComment.setOnClickListener(clear -> {
            if (comment.getText() != null) {
                comment.getText().clear();
            }
            if (getTransferModel().getTransferToSend() != null) {
                getTransferModel().getTransferToSend().setCommunication("");
            }
            if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                getTransferModel().getTransferWithBeneficiaryToSend().setCommunication("");
            }
        });

        // Toggles the fee breakdown between GONE and VISIBLE and keeps feesDetailVisible and the
        // button label in step.
        showHideFeesDetailButton.setOnClickListener(clear -> {
            if (feesDetailVisible) {
                feesDetailInfos.setVisibility(View.GONE);
                feesDetailVisible = false;
            } else {
                feesDetailInfos.setVisibility(View.VISIBLE);
                feesDetailVisible = true;
            }
            setFeesDetailButtonLabel();
        });

        nextButton.setOnClickListener(view -> {
            // Clicks do nothing unless the last refresh enabled the next action.
            if (nextAction) {
                // Standing order: the periodicity is rebuilt from the current fields, then the
                // checks run in order: day of month, the three-work-day check on the first due
                // date, the last due date coming after the first, and the interval between them
                // matching the periodicity. The first failing check shows its dialog and stops.
                // Without a last due date, only the first-date checks apply.
                if (!getTransferModel().getTransferIsUnique() && firstDueDate != null && periodicity != null) {
                    getTransferModel().setTransferPeriodicity(new SPMTransferPeriodicity(firstDueDate, lastDueDate, periodicity));
                    if (getTransferModel().getTransferToSend() != null) {
                        getTransferModel().getTransferToSend().setNotificationRequest(debit.isChecked());
                    }
                    if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                        getTransferModel().getTransferWithBeneficiaryToSend().setNotificationRequest(debit.isChecked());
                    }
                    if (!controller.isValidDayOfMonth(firstDueDate.getDayOfMonth(), firstDueDate.getMonthOfYear())) {
                        if (getActivity() != null) {
                            androidx.appcompat.app.AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), Type.TRANSFER_ERROR_FIRST_DATE_INCORRECT, null, null, null, null, null, null);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } else {
                        if (!controller.isFirstDueDateAfter3WorkDays(firstDueDate)) {
                            if (getActivity() != null) {
                                androidx.appcompat.app.AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), Type.TRANSFER_ERROR_FIRST_DATE_INCORRECT, null, null, null, null, null, null);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } else {
                            if (lastDueDate != null) {
                                if (!controller.isLastDueDateAfterFirst(firstDueDate, lastDueDate)) {
                                    if (getActivity() != null) {
                                        androidx.appcompat.app.AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), Type.TRANSFER_ERROR_DUE_DATES_INTERVAL, null, null, null, null, null, null);
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                    }
                                } else {
                                    if (!controller.isLastDueDateDifferenceValid(firstDueDate, lastDueDate, periodicity)) {
                                        if (getActivity() != null) {
                                            androidx.appcompat.app.AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), Type.TRANSFER_ERROR_DUE_DATES_PERIODICITY, null, null, null, null, null, null);
                                            if (dialog != null) {
                                                dialog.show();
                                            }
                                        }
                                    } else {
                                        nextActionTagging();
                                        goToNextStep();
                                    }
                                }
                            } else {
                                nextActionTagging();
                                goToNextStep();
                            }
                        }
                    }

                } else {
                    // One-off transfers, and standing orders still missing a first due date or a
                    // periodicity, skip the date checks. The notification and save-beneficiary
                    // switches are copied into the model just before moving on.
                    nextActionTagging();
                    if (getTransferModel().getTransferToSend() != null) {
                        getTransferModel().getTransferToSend().setNotificationRequest(debit.isChecked());
                    }
                    if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                        getTransferModel().getTransferWithBeneficiaryToSend().setNotificationRequest(debit.isChecked());
                    }

                    if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                        getTransferModel().getTransferWithBeneficiaryToSend().setSaveBeneficiary(saveBeneficiary.isChecked());
                    }

                    goToNextStep();
                }
            }
        });

        // The notification switch is mirrored into every model object that exists: both transfers,
        // the credit beneficiary, and the standing order as initiator notification.
        debit.setOnCheckedChangeListener((button, state) -> {
            hideKeyboard(button);
            if (getTransferModel().getTransferToSend() != null) {
                getTransferModel().getTransferToSend().setNotificationRequest(state);
            }
            if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                getTransferModel().getTransferWithBeneficiaryToSend().setNotificationRequest(state);
            }
            if (getTransferModel().getCreditBeneficiary() != null) {
                getTransferModel().getCreditBeneficiary().setNotificationRequest(state);
            }
            if (getTransferModel().getStandingOrderToSend() != null) {
                getTransferModel().getStandingOrderToSend().setInitiatorNotification(state);
            }
        });

        // The save choice is stored only when a credit beneficiary exists, and only on the
        // transfer-with-beneficiary object.
        saveBeneficiary.setOnCheckedChangeListener((button, state) -> {
            hideKeyboard(button);
            if (getTransferModel().getCreditBeneficiary() != null) {
                if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                    getTransferModel().getTransferWithBeneficiaryToSend().setSaveBeneficiary(state);
                }
            }
        });

        // A click moves the cursor to the end, because the amount watcher treats each edit as an
        // append at the end.
        amountSmartphone.setOnClickListener(view -> {
            amountSmartphone.setSelection(amountSmartphone.getText().length());
        });

        // When the amount loses focus, the keyboard is hidden, and a fee error reported through
        // setFeesError is shown at that point rather than while typing.
        amountSmartphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus){
                    hideKeyboard(view);
                    if (feesInError){
                        showError();
                    }
                }
            }
        });

        setSmartphoneAmountListener();

        // Selection is posted so it runs after the touch has placed the cursor. Returning false
        // lets the field still handle the touch and open the keyboard.
        amountSmartphone.setOnTouchListener((v, event) -> {
            amountSmartphone.post(() -> amountSmartphone.setSelection(amountSmartphone.getText().length()));
            return false;
        });
        // Looks up ten views named "payment_infos_number_0" to "payment_infos_number_9" by
        // resource name, in the package given by the applicative constants.
        ArrayList<View> rowKeyboards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int viewId = getResources().getIdentifier("payment_infos_number_" + i, "id", getSPMContext().getApplicativeConstants().getPackageName());
            rowKeyboards.add(view.findViewById(viewId));
        }


        comment.setOnFocusChangeListener(this);

        // Key events other than delete are consumed once the comment's layout runs past three
        // lines, so input stops there while deleting still works.
        comment.setOnKeyListener((v, keyCodeArg, event) -> {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            }
            return comment.getLayout().getLineCount() > 3;
        });
        // Enforces a 105-character limit and the allowed character set from
        // PaymentUtils.isCharAllowed. It then copies the result into every model object that
        // carries a communication.
        comment.addTextChangedListener(new TextWatcher() {
            String commentText;
            String commentBefore;

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                commentBefore = s.toString();
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                commentText = s.toString();

                // For single-character typing or deletion (count at most before + 1), text over
                // 105 characters loses its last character, and a disallowed character restores the
                // previous text. The clear button is shown only while the text is non-empty. For
                // larger insertions such as a paste, a disallowed character or a length over 105
                // empties the whole comment.
                if (count <= before + 1) {
                    if (s.length() > 0) {
                        if (commentText.length() > 105) {
                            commentText = commentText.substring(0, commentText.length() - 1);
                        }
                        clearComment.setVisibility(View.VISIBLE);
                    } else {
                        clearComment.setVisibility(View.GONE);
                    }
                    if (!PaymentUtils.isCharAllowed(commentText)) {
                        commentText = commentBefore;
                    }
                } else {
                    if (!PaymentUtils.isCharAllowed(commentText)) {
                        commentText = "";
                    } else if (commentText.length() > 105) {
                        commentText = "";
                    }
                }

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // When the watcher changed the text, it writes the text back while detached and
                // keeps the cursor at the end. In both branches the final text goes to the
                // transfer, to the standing order as both initiator and target communication, and
                // to the beneficiary and its transfer, and the save switch is re-evaluated.
                if (!commentText.equals(s.toString())) {
                    comment.removeTextChangedListener(this);
                    comment.setText(commentText);
                    if (comment.getText() != null) {
                        comment.setSelection(comment.getText().length());
                    }
                    comment.addTextChangedListener(this);
                    if (getTransferModel().getTransferToSend() != null) {
                        getTransferModel().getTransferToSend().setCommunication(commentText);
                    }

                    if (getTransferModel().getStandingOrderToSend() != null) {
                        getTransferModel().getStandingOrderToSend().setInitiatorCommunication(commentText);
                        getTransferModel().getStandingOrderToSend().setTargetCommunication(commentText);
                    }
                    if (getTransferModel().getCreditBeneficiary() != null) {
                        getTransferModel().getCreditBeneficiary().setCommunication(commentText);
                        if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                            getTransferModel().getTransferWithBeneficiaryToSend().setCommunication(commentText);
                        }
                        setSavebeneficiary();
                    }
                } else {
                    if (getTransferModel().getTransferToSend() != null) {
                        getTransferModel().getTransferToSend().setCommunication(s.toString());
                    }
                    if (getTransferModel().getStandingOrderToSend() != null) {
                        getTransferModel().getStandingOrderToSend().setInitiatorCommunication(s.toString());
                        getTransferModel().getStandingOrderToSend().setTargetCommunication(s.toString());
                    }
                    if (getTransferModel().getCreditBeneficiary() != null) {
                        getTransferModel().getCreditBeneficiary().setCommunication(s.toString());
                        if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                            getTransferModel().getTransferWithBeneficiaryToSend().setCommunication(s.toString());
                        }
                        setSavebeneficiary();
                    }
                }
            }
        });

        // The periodicity list must exist before initPeriodicitySpinner reads its labels.
        periodicities = initPeriodicities();
        initPeriodicitySpinner();

        // Editing a standing order forces standing-order mode. The amount to send is taken from
        // the history when the model's amount is zero, and the comment is filled from the
        // initiator communication, which also passes through the comment watcher.
        if (transfer != null && transfer instanceof SPMStandingOrderHistory) {
            getTransferModel().setTransferIsUnique(false);

            standingOrderButtonClicked();

            if (getTransferModel().getStandingOrderToSend() != null) {
                if (getTransferModel().getStandingOrderToSend().getAmount().equals(BigDecimal.ZERO)) {
                    getTransferModel().getStandingOrderToSend().setAmount(transfer.getAmountBigDecimal());
                }
            }
            if (transfer instanceof SPMStandingOrderHistory) {
                comment.setText(((SPMStandingOrderHistory) transfer).getInitiatorCommunication());
            } else {
                if (transfer instanceof SPMTransferHistory) {
                    comment.setText(((SPMTransferHistory) transfer).getCommunication());
                }
            }
        }

        // The initial amount comes from getAmount, or is "0" when a form reset is pending. It
        // enters the field through the watcher, so it is formatted and stored in the model.
        BigDecimal amount = getAmount();
        if (getTransferModel().getIsFormToBeReset()) {
            amountSmartphone.setText("0");
        } else {
            amountSmartphone.setText(String.valueOf(amount));
        }


        // Restores a standing-order form from the model's periodicity. First the first due date is
        // restored, then the periodicity by its code, and last the last due date.
        if (!getTransferModel().getTransferIsUnique()) {
            standingOrderButtonClicked();
            if (getTransferModel().getTransferPeriodicity() != null) {
                org.joda.time.LocalDate lastDueDateTmp = getTransferModel().getTransferPeriodicity().getLastDueDate();
                if (getTransferModel().getTransferPeriodicity().getFirstDueDate() != null) {
                    updateFirstDueDate(getTransferModel().getTransferPeriodicity().getFirstDueDate());
                }
                String periodicityCode = null;
                // The periodicity code comes from the model when it has a non-empty code.
                // Otherwise it comes from the history being edited.
                if (getTransferModel().getTransferPeriodicity().getPeriodicity() != null && !getTransferModel().getTransferPeriodicity().getPeriodicity().getPeriodicityCode().isEmpty()) {
                    periodicityCode = getTransferModel().getTransferPeriodicity().getPeriodicity().getPeriodicityCode();
                } else if (transfer instanceof SPMStandingOrderHistory && ((SPMStandingOrderHistory) transfer).getPeriodicity() != null) {
                    periodicityCode = ((SPMStandingOrderHistory) transfer).getPeriodicity();
                }

                // Spinner position i is assumed to hold SPMPeriodicity constant i. This lines up
                // only while initPeriodicities lists the periodicities in the enum's declaration
                // order.
                if (periodicityCode != null) {
                    SPMPeriodicity[] periodicities = SPMPeriodicity.values();
                    for (int i = 0; i < SPMPeriodicity.values().length; i++) {
                        if (periodicityCode.equalsIgnoreCase(periodicities[i].getPeriodicityCode())) {
                            spinnerTransferPeriodicity.getOnItemClickListener().onItemClick(null, null, i, i);
                        }
                    }
                }

                // The last due date is restored after the programmatic selection, so that
                // selection cannot clear it. isLoadingBackStandingOrder then stops the next pick
                // from clearing it too.
                if (lastDueDateTmp != null) {
                    lastDueDateText.setText(SPMDateFormatter.formatDate(lastDueDateTmp.toDate(), false));
                    paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.GONE);
                    lastDueDate = lastDueDateTmp;
                    isLoadingBackStandingOrder = true;
                }

            }
        }
        // A pending reset empties both due dates, selects the first periodicity and zeroes the
        // amount. The flag is then cleared, so the reset happens once.
        if (getTransferModel().getIsFormToBeReset()) {
            firstDueDateText.setText("");
            firstDueDate = null;
            lastDueDateText.setText("");
            paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.VISIBLE);
            lastDueDate = null;

            if (spinnerTransferPeriodicity.getOnItemClickListener() != null) {
                spinnerTransferPeriodicity.getOnItemClickListener().onItemClick(null, null, 0, 0);
            }
            amountSmartphone.setText("0");
            getTransferModel().setIsFormToBeReset(false);
        }
    }

    /**
     * One-off transfers go through the eligibility lookup before moving on. Standing orders are
     * marked "DEFAULT" and continue at once.
     */
    private void goToNextStep() {
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).showLoader();
            if (getTransferModel().getTransferIsUnique()) {
                continueWhenWarningsResponse();
            } else {
                SPMMainModelBusLine.getInstance().getNewTransferModel().setTypeOfTransferExecution("DEFAULT");
                ((TransferActivity) getActivity()).hideLoader();
                goToNextStepWithElligibility();
            }
        }
    }

    /**
     * Fetches the eligibility timeout, divides it by 1000 (30000 becomes 30), and passes it to the
     * eligibility call. Any error at either stage marks the execution type "DEFAULT". Every path
     * hides the loader and continues to the next step.
     */
    private void continueWhenWarningsResponse() {
        if (getActivity() != null) {
            ((TransferActivity) getActivity()).controller.getIpTimeout(ipTimeoutResponse -> {
                long ipTimeout = ipTimeoutResponse.getEligibilityTimeout() / 1000;
                ((TransferActivity) getActivity()).controller.getEligibility(ipTimeout, transferEligibilityResponse -> {
                    SPMMainModelBusLine.getInstance().getNewTransferModel().setTypeOfTransferExecution(transferEligibilityResponse.getTransferEligibility());
                    ((TransferActivity) getActivity()).hideLoader();
                    goToNextStepWithElligibility();
                    return null;
                }, spmError -> {
                    SPMMainModelBusLine.getInstance().getNewTransferModel().setTypeOfTransferExecution("DEFAULT");
                    ((TransferActivity) getActivity()).hideLoader();
                    goToNextStepWithElligibility();
                    return null;
                });
                return null;
            }, spmError -> {
                SPMMainModelBusLine.getInstance().getNewTransferModel().setTypeOfTransferExecution("DEFAULT");
                ((TransferActivity) getActivity()).hideLoader();
                goToNextStepWithElligibility();
                return null;
            });
        }
    }

    /**
     * Values with two or more decimals are truncated to two with RoundingMode.DOWN, so 12.349
     * becomes 12.34. The same value goes to each model object that exists, and then the button
     * refresh and debounced fee reload run.
     */
    private void updateAmount(BigDecimal amountBigDecimal) {

        if (amountBigDecimal.scale() >= 2) {
            amountBigDecimal = new BigDecimal(amountBigDecimal.toString()).setScale(2, RoundingMode.DOWN);
        }
        if (getTransferModel().getTransferToSend() != null) {
            getTransferModel().getTransferToSend().setAmount(amountBigDecimal);
        }
        if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
            getTransferModel().getTransferWithBeneficiaryToSend().setAmount(amountBigDecimal);
        }
        if (getTransferModel().getStandingOrderToSend() != null) {
            getTransferModel().getStandingOrderToSend().setAmount(amountBigDecimal);
        }
        refreshNextButtonWithState(controller.isNextButtonAvailable());
        this.amountHasChanged();
    }

    /**
     * A null or empty periodicity string is ignored. Otherwise the model fills its standing order
     * first, so there is one to receive the value.
     */
    private void updatePeriodicity(String periodicity) {
        if (periodicity != null && !periodicity.isEmpty()) {
            getTransferModel().fillStandingOrder();
            if (getTransferModel().getStandingOrderToSend() != null) {
                getTransferModel().getStandingOrderToSend().setPeriodicity(periodicity);
            }
        }
    }

    private void setupCurrencySpinner() {

        // The current currency is the transfer's, then the standing order's. When editing a
        // standing order, the history's currency replaces both.
        String currencyStr = getCurrency();

        if (transfer != null && transfer instanceof SPMStandingOrderHistory) {
            currencyStr = ((SPMStandingOrderHistory) transfer).getCurrency();
        }

        // Index of the last currency matching currencyStr, ignoring case. It stays 0, the first
        // currency, when nothing matches.
        int currencySelected = 0;
        List<SPMCurrency> listCurrencies = controller.getAvailableCurrencies(getTransferModel().getTransferType());

        if (listCurrencies != null) {
            for (SPMCurrency currency : listCurrencies) {
                if (currency.getCurrency().equalsIgnoreCase(currencyStr)) {
                    currencySelected = listCurrencies.indexOf(currency);
                }
            }
        }
        SpinnerArrayAdapterCurrency<SPMCurrency> adapterCurrency = new SpinnerArrayAdapterCurrency<>((SPMActivity) getSPMContextImpl().getContextSingleton().getContext(), R.layout.spinner_basic, listCurrencies, true);
        currencySpinner.setAdapter(adapterCurrency);

        // With fewer than two currencies the dropdown is made non-clickable.
        if (listCurrencies != null && listCurrencies.size() < 2) {
            currencySpinner.setClickable(false);
            adapterCurrency.notifyDataSetChanged();
        }
        // Selecting a currency writes it into all three model objects. Because a currency change
        // affects the fees, it restarts the debounced fee reload and the estimated-fee load.
        currencySpinner.setOnItemClickListener((parent, view, position, id) -> {
            SPMCurrency currency = listCurrencies.get(position);
            currencySpinner.setText(currency.getCurrency(), false);
            if (getTransferModel().getTransferToSend() != null) {
                getTransferModel().getTransferToSend().setCurrency(currency.getCurrency());
            }
            if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                getTransferModel().getTransferWithBeneficiaryToSend().setCurrency(currency.getCurrency());
            }
            if (getTransferModel().getStandingOrderToSend() != null) {
                getTransferModel().getStandingOrderToSend().setCurrency(currency.getCurrency());
            }
            adapterCurrency.notifyDataSetChanged();
            amountHasChanged();
            controller.loadEstimatedFees();
        });
        // Runs the listener for the preselected index, so the model and the fee loads are
        // initialised without a user tap.
        currencySpinner.getOnItemClickListener().onItemClick(null, null, currencySelected, currencySelected);
        adapterCurrency.notifyDataSetChanged();
    }

    private void setupDatePicker() {
        // c ends up 89 days after today and is the execution picker's upper limit. calendarMaxDate
        // holds the current moment and serves as both the default execution date and the picker's
        // lower limit.
        Calendar c = new GregorianCalendar();
        Calendar calendarMaxDate = new GregorianCalendar();
        c.add(Calendar.DAY_OF_MONTH, 89);

        date.setText(SPMDateFormatter.formatDate(calendarMaxDate.getTime(), false));

        if (getTransferModel().getTransferToSend() != null) {
            // The model's execution date starts as today's date in Joda's ISO text form, until the
            // user picks another.
            getTransferModel().getTransferToSend().setDateExecution(new LocalDate(calendarMaxDate.getTimeInMillis()).toString());
        }
        if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
            getTransferModel().getTransferWithBeneficiaryToSend().setDateExecution(new LocalDate(calendarMaxDate.getTimeInMillis()).toString());
        }

        date.setOnClickListener(v -> {
            hideKeyboard(v);
            String dateStr = date.getText().toString();
            // Reads day, month and year back from the displayed text, in that order. German text
            // is split on '.' or '/', other locales on '/'.
            String delims = Locale.getDefault().getLanguage().equalsIgnoreCase(DEVICE_LOCALE_GERMAN) ? "./" : "/";
            StringTokenizer st = new StringTokenizer(dateStr, delims);
            if (st.hasMoreTokens()) {
                initialDate = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                initialMonth = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                initialYear = st.nextToken();
            }
            // When the displayed text does not give three numbers, Integer.parseInt throws
            // NumberFormatException, which is swallowed, and the dialog is not shown.
            try {
                if (executionDateDialog == null) {
                    executionDateDialog = new android.app.DatePickerDialog(getSPMContextImpl().getContextSingleton().getContext(), new PickDate(), Integer.parseInt(initialYear), Integer.parseInt(initialMonth) - 1, Integer.parseInt(initialDate)); // Month is 0 based
                } else {
                    executionDateDialog.updateDate(Integer.parseInt(initialYear), Integer.parseInt(initialMonth) - 1, Integer.parseInt(initialDate));
                }
                // Giving the picker the date field's id lets PickDate recognise callbacks from
                // this dialog.
                executionDateDialog.getDatePicker().setId(date.getId());
                executionDateDialog.getDatePicker().setMinDate(calendarMaxDate.getTimeInMillis());
                executionDateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                executionDateDialog.show();
            } catch (NumberFormatException ignore) {
            }

        });

        // An empty or missing first-due-date text starts firstDueDate at today.
        if (firstDueDateText.getText() != null && firstDueDateText.getText().toString().isEmpty() || firstDueDateText.getText() == null) {
            firstDueDate = new org.joda.time.LocalDate();
        }

        if (availableDays == null) {
            availableDays = getAvailableDays(new org.joda.time.LocalDate(controller.getStartedFirstExecutionDate()), null);
        }

        // The first-due-date picker is built once. Its minimum is the controller's first execution
        // date with the time fields zeroed, moved to the first selectable day after it: with a
        // start on the 3rd and the 5th selectable, the 5th becomes both the minimum and the
        // displayed first due date.
        if (datePickerFirstDueDate == null) {
            Calendar minDate = controller.getStartedFirstExecutionDate();
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            minDate.set(Calendar.MILLISECOND, 0);
            for (Calendar date : availableDays) {
                if (date.after(minDate)) {
                    minDate = date;
                    break;
                }
            }
            // Calendar months are 0-based and Joda months 1-based, hence the + 1.
            updateFirstDueDate(new org.joda.time.LocalDate(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH) + 1, minDate.get(Calendar.DAY_OF_MONTH)));
            // When editing, the picker opens on the standing order's next execution date instead
            // of the minimum.
            if (transfer instanceof SPMStandingOrderHistory && ((SPMStandingOrderHistory) transfer).getNextExecutionDate() != null) {
                datePickerFirstDueDate = DatePickerDialog.newInstance(this,
                        ((SPMStandingOrderHistory) transfer).getNextExecutionDate().getYear(),
                        ((SPMStandingOrderHistory) transfer).getNextExecutionDate().getMonthOfYear() - 1,
                        ((SPMStandingOrderHistory) transfer).getNextExecutionDate().getDayOfMonth());
            } else {
                datePickerFirstDueDate = DatePickerDialog.newInstance(this, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
            }
            datePickerFirstDueDate.vibrate(false);
            datePickerFirstDueDate.setSelectableDays(availableDays);
            datePickerFirstDueDate.setMinDate(minDate);
        }

        if (datePickerLastDueDate == null) {
            // Despite the variable's name, this is today's date at midnight. It serves as the
            // last-date picker's starting date and minimum until updateLastDueDateDialog narrows
            // them.
            Calendar tomorrow = new GregorianCalendar(LocalDate.now().getYear(), LocalDate.now().getMonthOfYear() - 1, LocalDate.now().getDayOfMonth());
            datePickerLastDueDate = DatePickerDialog.newInstance(this, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            datePickerLastDueDate.vibrate(false);
            datePickerLastDueDate.setSelectableDays(availableDays);
            datePickerLastDueDate.setMinDate(tomorrow);
        }

        firstDueDateText.setOnClickListener(v -> {
            hideKeyboard(v);
            if (getActivity() != null) {
                datePickerFirstDueDate.show(getActivity().getSupportFragmentManager(), DATE_PICKER_FIRST_DUE_DATE);
            }
        });
        // The last due date stays untappable until a valid first due date is picked, or onResume
        // enables it for standing orders.
        disableEventsLastDueDateText();
    }

    public void setTransfer(ISPMTransferHistory transferHistory) {
        this.transfer = transferHistory;
    }

    public ISPMTransferHistory getTransfer() {
        return transfer;
    }

    /**
     * Lists selectable due dates for 50 years starting from January of startDate's year. With a
     * periodicity, each month contributes at most one day that the controller accepts as a valid
     * gap from startDate. Without one, each month contributes a fixed set of days. The result is
     * sorted chronologically.
     */
    private Calendar[] getAvailableDays(org.joda.time.LocalDate startDate, SPMPeriodicity periodicity) {
        ArrayList<Calendar> calendarArrayList = new ArrayList<>();
        int year = startDate.getYear();
        for (int i = 0; i < 50; i++) {
            for (int m = 1; m <= 12; m++) {
                // Used only for its isLeapYear check; the dates themselves are built separately.
                GregorianCalendar gregorianCalendar = new GregorianCalendar(year + i, m, 1);
                if (periodicity != null) {
                    org.joda.time.LocalDate localDate;
                    // Here m is a Joda month (1-based), so m != 2 means "not February". When
                    // startDate is the last day of its month, day 30 is used for other months and
                    // 28 or 29 for February. Otherwise the start day of month is reused, capped at
                    // the last day of the month.
                    if (!controller.isLastDayOfMonth(startDate)) {
                        localDate = new org.joda.time.LocalDate(year + i, m, 1);
                        localDate = localDate.withDayOfMonth(Math.min(startDate.getDayOfMonth(), localDate.dayOfMonth().getMaximumValue()));
                    } else if (m != 2) {
                        localDate = new org.joda.time.LocalDate(year + i, m, 30);
                    } else if (!gregorianCalendar.isLeapYear(year + i)) {
                        localDate = new org.joda.time.LocalDate(year + i, m, 28);
                    } else {
                        localDate = new org.joda.time.LocalDate(year + i, m, 29);
                    }
                    // A month's candidate day is kept only when the controller finds its distance
                    // from startDate valid for the periodicity.
                    if (controller.isLastDueDateDifferenceValid(startDate, localDate, periodicity)) {
                        calendarArrayList.add(new GregorianCalendar(localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()));
                    }
                } else {
                    // Without a periodicity, days 1, 5, 10, 15, 20, 25 and 30 are offered each
                    // month. These calendars take m as a 0-based month, so m = 1 is February,
                    // which gets 28 or 29 instead of 30, and m = 12 rolls over to January of the
                    // next year. Over 50 years this gives 50 × 12 × 7 = 4200 dates.
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 1));
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 5));
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 10));
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 15));
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 20));
                    calendarArrayList.add(new GregorianCalendar(year + i, m, 25));
                    if (m != 1) {
                        calendarArrayList.add(new GregorianCalendar(year + i, m, 30));
                    } else {
                        if (!gregorianCalendar.isLeapYear(year + i)) {
                            calendarArrayList.add(new GregorianCalendar(year + i, m, 28));
                        } else {
                            calendarArrayList.add(new GregorianCalendar(year + i, m, 29));
                        }
                    }
                }
            }
        }



        Calendar[] array = new Calendar[calendarArrayList.size()];
        // Calendar compares by time, so the array comes out in chronological order.
        Collections.sort(calendarArrayList);
        calendarArrayList.toArray(array);
        return array;
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        org.joda.time.LocalDate localDate = new org.joda.time.LocalDate(year, monthOfYear + 1, dayOfMonth);
        // cal is now plus four days, the earliest first due date that is accepted into the model.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 4);

        if (view.getTag().equals(DATE_PICKER_FIRST_DUE_DATE)) {
            updateFirstDueDate(localDate);
            // The picked first due date is always shown and kept in firstDueDate. Only when it is
            // at least four days ahead (today the 10th: the 14th passes, the 13th does not) is it
            // stored in the model. In that case the last due date is also cleared, its picker is
            // rebuilt from the new start, and the last-date field becomes tappable.
            if (!localDate.isBefore(new org.joda.time.LocalDate(cal))) {
                if (getTransferModel().getTransferPeriodicity() != null) {
                    getTransferModel().getTransferPeriodicity().setFirstDueDate(localDate);
                }
                lastDueDateText.setText("");
                paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.VISIBLE);
                lastDueDate = null;
                if (getTransferModel().getTransferPeriodicity() != null) {
                    getTransferModel().getTransferPeriodicity().setLastDueDate(null);
                }
                updateLastDueDateDialog();
                enableEventsLastDueDateText();
            }
        } else if (view.getTag().equals(DATE_PICKER_LAST_DUE_DATE)) {
            // A picked last due date goes to the screen, the field and the model's periodicity,
            // and the empty-date icon is hidden.
            lastDueDateText.setText(SPMDateFormatter.formatDate(localDate.toDate(), false));
            paymentInfosDateLastDueDateEmptyIcon.setVisibility(View.GONE);
            lastDueDate = localDate;
            if (getTransferModel().getTransferPeriodicity() != null) {
                getTransferModel().getTransferPeriodicity().setLastDueDate(localDate);
            }
        }
        isLastDueDateToBeReseted = true;
        refreshNextButtonWithState(controller.isNextButtonAvailable());
    }

    /**
     * Rebuilds the last-date picker's selectable days from firstDueDate, or from the controller's
     * first execution date when there is none. With both a periodicity and a first due date, it
     * also sets a minimum one period after the first due date.
     */
    private void updateLastDueDateDialog() {
        GregorianCalendar calendar = new GregorianCalendar();
        org.joda.time.LocalDate startDate;
        if (firstDueDate == null) {
            startDate = new org.joda.time.LocalDate(controller.getStartedFirstExecutionDate());
        } else {
            startDate = firstDueDate;
        }
        datePickerLastDueDate.setSelectableDays(getAvailableDays(startDate, periodicity));
        if (periodicity != null && firstDueDate != null) {
            switch (periodicity) {
                case BI_MONTHLY:
                    // The 1-based Joda month is used as a 0-based Calendar month, so +1 lands two
                    // months later, +2 three months and +5 six months. ANNUAL adds one year to the
                    // same month, and the default keeps the first due date itself. For a first due
                    // date of 10 January, BI_MONTHLY gives 10 March.
                    calendar.set(firstDueDate.getYear(), (firstDueDate.getMonthOfYear()) + 1, firstDueDate.getDayOfMonth());
                    break;
                case QUARTERLY:
                    calendar.set(firstDueDate.getYear(), firstDueDate.getMonthOfYear() + 2, firstDueDate.getDayOfMonth());
                    break;
                case BI_ANNUAL:
                    calendar.set(firstDueDate.getYear(), firstDueDate.getMonthOfYear() + 5, firstDueDate.getDayOfMonth());
                    break;
                case ANNUAL:
                    calendar.set(firstDueDate.getYear() + 1, firstDueDate.getMonthOfYear() - 1,
                            firstDueDate.getDayOfMonth());
                    break;
                default:
                    calendar.set(firstDueDate.getYear(), firstDueDate.getMonthOfYear() - 1,
                            firstDueDate.getDayOfMonth());
                    break;
            }
            datePickerLastDueDate.setMinDate(calendar);
        }
    }

    /**
     * Returns the first non-zero amount found. The standing order is checked first. After that,
     * the plain transfer is checked when there is no credit beneficiary, and the transfer with
     * beneficiary when there is one. Otherwise the result is BigDecimal.ZERO.
     */
    private BigDecimal getAmount() {
        BigDecimal amount = BigDecimal.ZERO;

        if (getTransferModel().getStandingOrderToSend() != null &&
                getTransferModel().getStandingOrderToSend().getAmount() != null &&
                !getTransferModel().getStandingOrderToSend().getAmount().equals(BigDecimal.ZERO)
        ) {
            amount = getTransferModel().getStandingOrderToSend().getAmount();
        } else {
            if (getTransferModel().getCreditBeneficiary() == null) {
                if (
                        getTransferModel().getTransferToSend() != null &&
                                getTransferModel().getTransferToSend().getAmount() != null &&
                                !getTransferModel().getTransferToSend().getAmount().equals(BigDecimal.ZERO)
                ) {
                    amount = getTransferModel().getTransferToSend().getAmount();
                }
            } else {
                if (
                        getTransferModel().getTransferWithBeneficiaryToSend() != null &&
                                getTransferModel().getTransferWithBeneficiaryToSend().getAmount() != null &&
                                !getTransferModel().getTransferWithBeneficiaryToSend().getAmount().equals(BigDecimal.ZERO)
                ) {
                    amount = getTransferModel().getTransferWithBeneficiaryToSend().getAmount();
                }
            }
        }
        return amount;
    }

    /**
     * Returns the transfer's currency when it is non-empty, then the standing order's, and "" when
     * neither has one.
     */
    private String getCurrency() {

        String currencyStandingOrder = "";
        if (getTransferModel().getStandingOrderToSend() != null &&
                getTransferModel().getStandingOrderToSend().getCurrency() != null &&
                !getTransferModel().getStandingOrderToSend().getCurrency().equals("")
        ) {
            currencyStandingOrder = getTransferModel().getStandingOrderToSend().getCurrency();
        }

        String currencyTransfer = "";
        if (getTransferModel().getTransferToSend() != null &&
                getTransferModel().getTransferToSend().getCurrency() != null &&
                !getTransferModel().getTransferToSend().getCurrency().equals("")
        ) {
            currencyTransfer = getTransferModel().getTransferToSend().getCurrency();
        }

        return currencyTransfer != null && !currencyTransfer.equals("") ? currencyTransfer :
                currencyStandingOrder != null && !currencyStandingOrder.equals("") ? currencyStandingOrder :
                        "";
    }


    @Override
    public void loadDatas() {
        if (getTransferModel().getCreditBeneficiary() != null) {
            comment.setText(getTransferModel().getCreditBeneficiary().getCommunication());
        }
        if (transfer != null && transfer instanceof SPMStandingOrderHistory) {
            debit.setChecked(((SPMStandingOrderHistory) transfer).getInitiatorNotification());
        } else {
            debit.setChecked(controller.isDebitNotification());
        }
    }

    @Override
    public void showError() {
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            LogError.INSTANCE.logDataProtectionErrorToServer(spmContext, this.getClass().getName(), Thread.currentThread().getStackTrace()[2].getMethodName(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Debounces fee loading. Each call cancels the pending runnable, disables the next button at
     * once, and schedules loadFees for 500 ms later. Three digits typed within half a second give
     * a single loadFees call, 500 ms after the last one.
     */
    private void amountHasChanged() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();

        runnable = () -> {
            disableButton();
            controller.loadFees();
            runnable = null;
        };
        disableButton();
        handler.postDelayed(runnable, 500);
    }

    @Override
    public void refreshWithFees(List<SPMFees> list) {
        this.loadFeesInProgress = false;
        if (list != null && !list.isEmpty() && (list.size() > 1 || !list.get(0).getCode().equals(SPMFees.SPMFeesCode.SHARED))) {
            setFeesAttributionVisible(true);

            SpinnerArrayAdapterFees<SPMFees> feesAdapter = new SpinnerArrayAdapterFees<>((SPMActivity) getSPMContextImpl().getContextSingleton().getContext(), R.layout.spinner_basic, list);

            feesSpinner.setAdapter(feesAdapter);

            feesSpinner.setOnItemClickListener((parent, view, position, id) -> {
                if (getTransferModel().getTransferToSend() != null && list.get(position).getCode() != null) {
                    // Fee codes are stored as the enum ordinal, as a string on transfers and as an
                    // int on the standing order, which is written only in standing-order mode.
                    getTransferModel().getTransferToSend().setFees(Integer.toString(list.get(position).getCode().ordinal()));
                }
                if (getTransferModel().getTransferWithBeneficiaryToSend() != null && list.get(position).getCode() != null) {
                    getTransferModel().getTransferWithBeneficiaryToSend().setFees(Integer.toString(list.get(position).getCode().ordinal()));
                }
                if (!SPMMainModelBusLine.getInstance().getNewTransferModel().getTransferIsUnique()) {
                    if (getTransferModel().getStandingOrderToSend() != null && list.get(position).getCode() != null) {
                        getTransferModel().getStandingOrderToSend().setFees(list.get(position).getCode().ordinal());
                    }
                }
                // The display label is a string resource whose name is the fee's label, looked up
                // in a fixed package.
                int feesLabel = getContext().getResources().getIdentifier(list.get(position).getLabel(), "string", "lu.cyvanex.spm.retail");
                String feesLabelString = getContext().getString(feesLabel);
                feesSpinner.setText(feesLabelString, false);
                controller.loadEstimatedFees();
                feesAdapter.notifyDataSetChanged();
            });
            feesAdapter.notifyDataSetChanged();
            // The stored choice is read from the plain transfer first, then from the transfer with
            // beneficiary.
            String feesCode = getTransferModel().getTransferToSend().getFees();
            if (feesCode == null && getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                feesCode = getTransferModel().getTransferWithBeneficiaryToSend().getFees();
            }

            if (feesCode != null && !feesCode.isEmpty()) {
                int indexOfFeeses = getFeesIndexByCode(list, feesCode);
                // A stored code missing from the new list is replaced by the first entry's ordinal
                // on both transfers, and that entry is shown.
                if (indexOfFeeses == -1) {
                    if (getTransferModel().getTransferToSend() != null && list.get(0).getCode() != null) {
                        getTransferModel().getTransferToSend().setFees(Integer.toString(list.get(0).getCode().ordinal()));
                    }
                    if (getTransferModel().getTransferWithBeneficiaryToSend() != null && list.get(0).getCode() != null) {
                        getTransferModel().getTransferWithBeneficiaryToSend().setFees(Integer.toString(list.get(0).getCode().ordinal()));
                    }
                    indexOfFeeses = 0;
                }
                if (getContext() != null) {
                    int feesLabel = getContext().getResources().getIdentifier(list.get(indexOfFeeses).getLabel(), "string", "lu.cyvanex.spm.retail");
                    String feesLabelString = getContext().getString(feesLabel);
                    feesSpinner.setText(feesLabelString, false);
                }
            }
            // When editing a standing order, the entry whose ordinal equals the stored
            // tarification is selected by calling the click listener, so the model is updated as
            // it would be by a tap.
            if (transfer != null && transfer instanceof SPMStandingOrderHistory && ((SPMStandingOrderHistory) transfer).getTarification() != null) {
                for (int i = 0; i < feesSpinner.getAdapter().getCount(); i++) {
                    SPMFees item = (SPMFees) feesSpinner.getAdapter().getItem(i);
                    if (((SPMStandingOrderHistory) transfer).getTarification() != null && ((SPMStandingOrderHistory) transfer).getTarification().equals(item.getCode().ordinal())) {
                        if (feesSpinner.getOnItemClickListener() != null) {
                            feesSpinner.getOnItemClickListener().onItemClick(null, null, i, i);
                        }
                    }
                }
            }
            controller.loadEstimatedFees();

        } else {
            setFeesAttributionVisible(false);
            controller.loadEstimatedFees();
        }
    }

    /**
     * Returns the position of the first fee whose ordinal equals feesCode, or -1. A non-numeric
     * feesCode makes Integer.parseInt throw NumberFormatException.
     */
    private int getFeesIndexByCode(List<SPMFees> list, String feesCode) {
        int feesCodeOnInt = Integer.parseInt(feesCode);
        for (int i = 0; i < list.size(); i++) {
            SPMFees fees = list.get(i);
            if (fees.getCode() != null && fees.getCode().ordinal() == feesCodeOnInt) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void refreshWithEstimatedFees(SPMEstimateFeesResult spmEstimateFeesResult) {
        if (!isEstimatedFeesNullOrEmpty(spmEstimateFeesResult) && getTransferModel().getTransferIsUnique()) {
            setEstimatedFeesVisible(true);
            SPMAmount totalFees = spmEstimateFeesResult.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency();
            estimatedFeesAmount.setText(AmountFormatter.formatAmountForLocale(totalFees));
            estimatedFeesDebitAmount.setText(AmountFormatter.formatAmountForLocale(spmEstimateFeesResult.getDebitAmount()));
            estimatedFeesCreditAmount.setText(AmountFormatter.formatAmountForLocale(spmEstimateFeesResult.getBeneficiaryTransferAmount()));
            feesOwnerChargeAmount.setText(AmountFormatter.formatAmountForLocale(spmEstimateFeesResult.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency()));
            feesBeneChargeAmount.setText(AmountFormatter.formatAmountForLocale(spmEstimateFeesResult.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary()));
            if (spmEstimateFeesResult.getInitiatorFees() != null) {
                if (spmEstimateFeesResult.getInitiatorFees().size() > 0) {
                    feesOwnerChargeList.setVisibility(View.VISIBLE);
                    estimatedFeesListAdapterOwner.setEstimatedFeesList(spmEstimateFeesResult.getInitiatorFees());
                } else {
                    // INVISIBLE rather than GONE keeps the list's space in the layout.
                    feesOwnerChargeList.setVisibility(View.INVISIBLE);
                }
            }
            if (spmEstimateFeesResult.getBeneficiaryFees() != null) {
                if (spmEstimateFeesResult.getBeneficiaryFees().size() > 0) {
                    feesBeneChargeList.setVisibility(View.VISIBLE);
                    estimatedFeesListAdapterBene.setEstimatedFeesList(spmEstimateFeesResult.getBeneficiaryFees());
                    noteBottomTxt.setText(getResources().getString(R.string.payment_fees_estimated_fees_benef_warning));
                } else {
                    feesBeneChargeList.setVisibility(View.INVISIBLE);
                    noteBottomTxt.setText(getResources().getString(R.string.payment_fees_estimated_fees_warning));
                }
            }
        } else {
            setEstimatedFeesVisible(false);
        }
    }

    /**
     * True for a null result, or when both the initiator and the beneficiary totals are null or
     * zero. An initiator total of 0 with a beneficiary total of 1.50 returns false, so the panel
     * is shown.
     */
    private boolean isEstimatedFeesNullOrEmpty(SPMEstimateFeesResult spmEstimateFeesResult) {
        return spmEstimateFeesResult == null || (
                (spmEstimateFeesResult.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency() == null || spmEstimateFeesResult.getTotalInitiatorEffectiveFeesInitiatorAccountCurrency().getValue().doubleValue() == 0)
                        &&
                        (spmEstimateFeesResult.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary() == null || spmEstimateFeesResult.getTotalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary().getValue().doubleValue() == 0));
    }

    private void setEstimatedFeesVisible(boolean visible) {
        if (visible) {
            feesBlock.setVisibility(View.VISIBLE);
            feesDetailBlock.setVisibility(View.VISIBLE);
            showHideFeesDetailButton.setVisibility(View.VISIBLE);
            warningTopMessage.setVisibility(View.VISIBLE);
            estimatedFeesMessage.setVisibility(View.VISIBLE);
            noteBottomMessage.setVisibility(View.VISIBLE);
        } else {
            // feesBlock is left untouched when hiding, so its visibility stays governed by
            // setFeesAttributionVisible.
            feesDetailBlock.setVisibility(View.GONE);
            showHideFeesDetailButton.setVisibility(View.GONE);
            warningTopMessage.setVisibility(View.GONE);
            estimatedFeesMessage.setVisibility(View.GONE);
            noteBottomMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the fee-attribution dropdown, its container and the shared feesBlock
     * together.
     */
    private void setFeesAttributionVisible(boolean visible) {
        if (visible) {
            feesSpinner.setVisibility(View.VISIBLE);
            feesSpinnerBlock.setVisibility(View.VISIBLE);
            feesBlock.setVisibility(View.VISIBLE);
        } else {
            feesSpinner.setVisibility(View.GONE);
            feesBlock.setVisibility(View.GONE);
            feesSpinnerBlock.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshNextButtonWithState(boolean state) {
        if (state) {
            if (loadFeesInProgress) {
                return;
            }
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        nextAction = state;
    }

    /**
     * Set through setFeesError; checked when the amount field loses focus, where it triggers
     * showError.
     */
    private boolean feesInError = false;

    @Override
    public void setFeesError(boolean error) {
        feesInError = error;
    }

    /**
     * An "INST" execution type leads to the instant-eligibility check step. Any other value,
     * including "DEFAULT", goes to confirmation.
     */
    public void goToNextStepWithElligibility() {
        if (getActivity() != null) {
            if (Objects.equals(SPMMainModelBusLine.getInstance().getNewTransferModel().getTypeOfTransferExecution(), TransferEligibilityResponse.EligibilityType.INST.name())) {
                ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.CHECK_INST_ELIGIBILITY);
            } else {
                ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.CONFIRMATION);

            }
        }
    }

    /**
     * Handles the platform execution-date dialog. It rebuilds the date as dd/MM/yyyy with
     * zero-padded day and month (the month shifted from 0-based), stores it in ISO form on both
     * transfers, and shows it in the date field. It acts only for the picker whose id was set in
     * setupDatePicker.
     */
    private class PickDate implements android.app.DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int day_of_month) {
            view.updateDate(year, month, day_of_month);
            String monthDisplay = numberFormat.format(month + 1);
            String dateDisplay = numberFormat.format(day_of_month) + "/" + monthDisplay + "/" + year;
            org.joda.time.LocalDate localDate = DateTimeFormat.forPattern("dd/MM/yyyy").parseLocalDate(dateDisplay);
            if (executionDateDialog != null && view.getId() == executionDateDialog.getDatePicker().getId()) {
                if (getTransferModel().getTransferToSend() != null) {
                    getTransferModel().getTransferToSend().setDateExecution(localDate.toString());
                }
                if (getTransferModel().getTransferWithBeneficiaryToSend() != null) {
                    getTransferModel().getTransferWithBeneficiaryToSend().setDateExecution(localDate.toString());
                }
                date.setText(dateDisplay);
                executionDateDialog.hide();
            }
        }
    }

    /**
     * Disables both the button and the click action, without going through
     * refreshNextButtonWithState.
     */
    private void disableButton() {
        nextAction = false;
        nextButton.setEnabled(false);
    }

    /**
     * Day, month and year read from the displayed date text when it is tapped; they are used to
     * open or update the platform date dialog.
     */
    private String initialDate;
    private String initialMonth;
    private String initialYear;
    /**
     * Two-digit formatter for day and month, so PickDate's text matches the dd/MM/yyyy pattern it
     * parses.
     */
    private final NumberFormat numberFormat = new DecimalFormat("00");
    /**
     * Tags the due-date pickers are shown with; onDateSet compares the dialog's tag with them.
     */
    private final String DATE_PICKER_FIRST_DUE_DATE = "datePickerFirstDueDate";
    private final String DATE_PICKER_LAST_DUE_DATE = "datePickerLastDueDate";


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(view);
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            hideKeyboard(view);
        }
    }

    /**
     * Needs an attached activity for the input-method service; without one nothing happens.
     */
    private void hideKeyboard(View view) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Makes the last-due-date field tappable. Each tap builds a new picker starting today, narrows
     * its days and minimum through updateLastDueDateDialog, and shows it with the last-date tag
     * that onDateSet checks.
     */
    private void enableEventsLastDueDateText() {
        lastDueDateText.setEnabled(true);
        lastDueDateText.setOnClickListener(view -> {
            hideKeyboard(view);
            Calendar tomorrow = new GregorianCalendar(LocalDate.now().getYear(), LocalDate.now().getMonthOfYear() - 1, LocalDate.now().getDayOfMonth());
            datePickerLastDueDate = DatePickerDialog.newInstance(this, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            updateLastDueDateDialog();
            if (getActivity() != null) {
                datePickerLastDueDate.show(getActivity().getSupportFragmentManager(), DATE_PICKER_LAST_DUE_DATE);
            }
        });

    }

    /**
     * Only disables the field; the click listener set by enableEventsLastDueDateText stays in
     * place.
     */
    private void disableEventsLastDueDateText() {
        lastDueDateText.setEnabled(false);
    }

    /**
     * Pairs a spinner label with the periodicity it stands for.
     */
    private static class DisplayPeriodicity {
        private String label;
        private SPMPeriodicity periodicity;

        DisplayPeriodicity(String label, SPMPeriodicity periodicity) {
            this.label = label;
            this.periodicity = periodicity;
        }

        String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        SPMPeriodicity getPeriodicity() {
            return this.periodicity;
        }

        public void setPeriodicity(SPMPeriodicity periodicity) {
            this.periodicity = periodicity;
        }

    }

    /**
     * Every read and write of form state goes through this shared model, fetched fresh on each
     * call.
     */
    private SPMNewTransferModel getTransferModel() {
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    /**
     * The label text, its colour, the underline colour and the arrow icon switch together between
     * collapse and expand versions, according to feesDetailVisible.
     */
    private void setFeesDetailButtonLabel() {
        SpannableString feesDetail;
        if (feesDetailVisible) {
            feesDetail = new SpannableString(getResources().getString(R.string.payment_fees_fees_detail_collapse).toUpperCase());
            showHideFeesDetails.setTextColor(Color.parseColor("#F28181"));
            iconShowHideFeesDetails.setImageResource(R.drawable.collapse_arrow_up_red);
            showHideFeesDetails.setUnderLineColor(Color.parseColor("#F28181"));
        } else {
            feesDetail = new SpannableString(getResources().getString(R.string.payment_fees_fees_detail_expand).toUpperCase());
            showHideFeesDetails.setTextColor(Color.parseColor("#30AED8"));
            iconShowHideFeesDetails.setImageResource(R.drawable.expand_arrow_down_blue);
            showHideFeesDetails.setUnderLineColor(Color.parseColor("#30AED8"));
        }
        showHideFeesDetails.setText(feesDetail);
    }

    /**
     * Sends a tracking action with transfer labels for one-off transfers and standing-order labels
     * otherwise.
     */
    private void nextActionTagging() {
        if (SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferIsUnique()) {
            HashMap<String, String> dataList = new HashMap<>();
            dataList.put("section.name", "transfer_amount");
            dataList.put("form.name", "transfer");
            dataList.put("button.name", "validate_transfer_amount");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("transfer_form", "transfer", "transfer_step3_validate_transfer_amount", "validate_transfer_amount", dataList, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on validate button", atdc);
        } else {
            HashMap<String, String> dataList = new HashMap<>();
            dataList.put("section.name", "standing_order_amount");
            dataList.put("form.name", "standing_order");
            dataList.put("button.name", "validate_standing_order_amount");
            AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("standing_order_form", "standing_order", "standing_order_step3_validate_amount", "validate_standing_order_amount", dataList, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on validate button", atdc);

        }
    }

    /**
     * Exposes the fragment tag "transfertPaymentInfos".
     */
    public static String TAG() {
        return TAG;
    }
}
