/*
 * Runs the credit step of a payment flow, where the user picks the account to credit from three
 * categories: their own accounts, saved beneficiaries, or a free-form "other" beneficiary form.
 * onCreateView inflates the layout and starts the controller, and bindView wires the category
 * buttons, the optional racine picker, the category spinner and the form. A category choice passes
 * through clickCategory, which checks the enabled-other flag, and then changeCategory, which
 * checks token access and shows a single container. Own accounts load asynchronously over two
 * event-bus keys before loadCreditableAccountsReady either lists them or auto-selects a preset
 * reference. Form edits are written into the credit beneficiary held by the shared new-transfer
 * model, and nextAction validates them before handing the beneficiary to the controller.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.credit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andraskindler.quickscroll.QuickScroll;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.wefika.horizontalpicker.HorizontalPicker;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.AccountListRecyclerViewAdapter;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.BeneficiaryTransferListAdapter;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.BeneficiaryType;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.SpinnerArrayAdapterBeneficiaries;
import lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters.SpinnerArrayAdapterCountry;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.UI.SPMAlphabetTrack;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.credits.CreditSubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.TransfertController;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.credits.CreditSubFragmentController;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.credits.CreditSubFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.constants.SPMCountry;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMSectionBeneficiary;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.domain.transfer.rules.SPMAccountsList;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferAccountsRequest;
import lu.cyvanex.spm.data.utils.application.collections.CollectionUtil;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBackWithoutResponse;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

/**
 * Besides the fragment contract, the class is the account list adapter's listener, so a tapped row
 * arrives in onAccountClickListener as a position within the list the controller builds for
 * primaryContractModelForSelectedContract.
 */
public class CreditSubFragmentImpl extends SPMFragment implements CreditSubFragment, AccountListRecyclerViewAdapter.AccountListRecyclerViewAdapterListener {

    /**
     * Returned by the static TAG() accessor at the end of the class.
     */
    private static final String TAG = "transfertPaymentCredit";
    /**
     * Event-bus key that fetchFamiliesLocal is asked to report on and that
     * registerOnFamiliesHasChanged listens to; both sides must use this same constant or the
     * account list never appears.
     */
    private static final String CUSTOM_NOTIFICATION = "FAMILIES_STATE_CHANGE" + "_custom";
    /**
     * Event-bus key for the fallback accounts-list fetch; it is used only when the families result
     * carries no account lists at all.
     */
    private static final String CUSTOM_NOTIFICATION_TRANSFER = "TRANSFER_RULES_STATE_CHANGE" + "_custom";


    /**
     * Each receiver is created lazily on first use and then reused; only the registration is
     * repeated for every load.
     */
    private SPMNotificationReceiver notificationReceiverOnFamiliesHasChanged;
    private SPMNotificationReceiver notificationReceiverOnTransferRulesHasChanged;

    // Controller
    private final CreditSubFragmentController controller = new CreditSubFragmentControllerImpl(this);

    /**
     * Created in onCreateView and used for the remote BIC check, both when the bank code field
     * loses focus and in nextAction.
     */
    private TransfertController transfertController = null;

    // Data
    private List<SPMCountry> countryList = new ArrayList<>();
    /**
     * When non-null, loadCreditableAccountsReady does not show the own-account list and instead
     * searches for this reference to select it directly. The reference is matched
     * case-insensitively against account IBANs with their spaces removed.
     */
    private String creditAccountReference;
    /**
     * onAccountClickListener rebuilds the creditable list from this model to resolve a position,
     * so it must describe the same contract as the list the position came from.
     */
    private SPMPrimaryContractModel primaryContractModelForSelectedContract = null;

    // Touch listener to hide keyboard
    private View.OnTouchListener keyboardTouchListener;

    // Views
    @SuppressWarnings("CanBeFinal")
    private View view;
    // category views
    private RelativeLayout myaccountsContainer;
    private RelativeLayout mybeneficiaryContainer;
    private RelativeLayout otherContainer;
    private RecyclerView listViewMyaccount;
    private TextView errorMyaccount;
    private ListView listViewMybeneficiary;
    private TextView errorMybeneficiary;
    private SPMDrawableButton buttonMyaccount;
    private SPMDrawableButton buttonMybeneficiary;
    private SPMDrawableButton buttonOther;
    // new form view
    private RelativeLayout convertContainer;
    private TextView convertQuestion;
    private RelativeLayout otherForm1;
    private RelativeLayout otherForm2;
    private RelativeLayout otherForm3;
    private AutoCompleteTextView bankCountry;
    private TextInputEditText bankAccount;
    private AutoCompleteTextView bankIBAN;
    private TextInputEditText bankCode;
    private AutoCompleteTextView bankBIC;
    private TextInputEditText bankName;
    private TextInputEditText bankCity;
    private TextInputEditText beneficiaryName;
    private AutoCompleteTextView beneficiaryCountry;
    private Button noConvertButton;
    private Button convertButton;
    private MaterialButton nextButton;
    // Others
    private PaymentFragment.SPMTransferCreditCategory currentCategory;
    /**
     * Recomputed by setNextButton each time the form changes; nextAction() does nothing while it
     * is false.
     */
    private Boolean nextAction = false;

    // Racine views
    private HorizontalPicker racineSwitch;
    private SPMPrimaryContract selectContract;
    /**
     * Set to true when the racine picker switches to another contract. It is static, so every
     * instance of the class shares one value.
     */
    public static boolean switchingRacine;

    // Alphabet track
    private QuickScroll quickscroll;

    /**
     * Index 0 is the literal "BIC" and index 1 the localized "other" label. It is filled by
     * bindSpinners, and initForm and cleanForm read it by index, so bindSpinners must run first.
     */
    private String[] arrayBIC;
    /**
     * Holds the option array last given to the IBAN dropdown, with one or two entries depending on
     * the controller's IBAN type. It stays null until setIBANSpinner first runs, and setNextButton
     * uses that to tell whether the dropdown exists yet.
     */
    private String[] finalArrayIBAN;

    /**
     * Inflate the layout associated with the fragment
     *
     * @param inflater LayoutInflater
     * @param group    ViewGroup
     * @param args     Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle args) {
        // The inflated root is kept in a field because bindView, bindForm and the listeners all
        // look up widgets through it. attachToRoot is false so the fragment machinery attaches it.
        view = inflater.inflate(R.layout.transfert_payment_credit, group, false);

        /*Necessary to change controller listener*/
        controller.onCreate();

        /*Load data*/
        countryList = SPMMainModelBusLine.Companion.getInstance().getCountryList();

        /*Disables the contract switcher upon entering this view*/
        if (getActivity() != null)
            ((TransferActivity) getActivity()).disableRacineDropDown();

        // Like the other casts in this class, this requires the host activity to be a
        // TransferActivity; the same context object is passed for both context parameters.
        transfertController = new TransfertController((TransferActivity) getActivity(), spmContext, spmContext);

        return view;
    }

    /**
     * Called when the fragment is visible to the user
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the beneficiary-changed flag each time the step becomes visible. It is set again
        // by the focus listeners on name, bank name and bank city, or by nextAction, if the user
        // edits the beneficiary.
        getNewTransferModel().setBeneficiaryHasChanged(false);
    }

    /**
     * Binding views
     */
    @Override
    public void bindView() {
        // banners
        myaccountsContainer = view.findViewById(R.id.credit_myaccount_container);
        mybeneficiaryContainer = view.findViewById(R.id.credit_mybeneficiary_container);
        otherContainer = view.findViewById(R.id.credit_other_container);

        // Lists and errors
        listViewMyaccount = view.findViewById(R.id.credit_myaccount_listview);
        errorMyaccount = view.findViewById(R.id.credit_myaccount_error);
        listViewMybeneficiary = view.findViewById(R.id.credit_mybeneficiary_listview);
        errorMybeneficiary = view.findViewById(R.id.credit_mybeneficiary_error);

        // Category button
        buttonMyaccount = view.findViewById(R.id.payment_credit_myaccounts_button);
        buttonMybeneficiary = view.findViewById(R.id.payment_credit_beneficiairy_button);
        buttonOther = view.findViewById(R.id.payment_credit_other_button);

        // Updates the toolbar for this view
        quickscroll = view.findViewById(R.id.quickscrollCredit);
        // These toolbar views belong to this fragment's layout; the step number is written into
        // titleStep below, through the activity.
        MaterialTextView titleStep = view.findViewById(R.id.transfer_step);
        MaterialTextView title = view.findViewById(R.id.transfer_title);
        title.setText(getResources().getString(R.string.payment_new_to_title_smart));
        // Marks this screen as step "2" of the flow.
        if (getActivity() != null)
            ((TransferActivity) getActivity()).changePartOfStepNumber("2", titleStep);


        // Lets the beneficiary ListView take part in nested scrolling with its scrolling parent.
        ViewCompat.setNestedScrollingEnabled(listViewMybeneficiary, true);

        // All three buttons go through clickCategory, as the spinner does, so the enabled-other
        // check and the token check apply to every entry point.
        buttonMyaccount.setOnClickListener(view -> clickCategory(PaymentFragment.SPMTransferCreditCategory.MYACCOUNTS));
        buttonMybeneficiary.setOnClickListener(view -> clickCategory(PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY));
        buttonOther.setOnClickListener(view -> clickCategory(PaymentFragment.SPMTransferCreditCategory.OTHER));

        /*De Initializes all categories views because we do not know the current category after any action*/
        myaccountsContainer.setVisibility(View.GONE);
        mybeneficiaryContainer.setVisibility(View.GONE);
        otherContainer.setVisibility(View.GONE);

        //binds the RACINE switcher
        racineSwitch = view.findViewById(R.id.payment_credit_racine);
        RelativeLayout racineSwitchContainer = view.findViewById(R.id.payment_credit_racineContainer);
        // The picker starts hidden and is shown only when the new transfer model reports
        // getInter() as true.
        racineSwitch.setVisibility(View.GONE);
        racineSwitchContainer.setVisibility(View.GONE);

        if (SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getInter()) {
            racineSwitchContainer.setVisibility(View.VISIBLE);
            racineSwitch.setVisibility(View.VISIBLE);
            List<String> possibleItems = new ArrayList<>();
            final List<SPMPrimaryContract> totalContracts = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();

            // Adds one entry per primary contract, in list order, so a picker index equals an
            // index into totalContracts and into getPrimaryContractList(). loadCreditableAccounts
            // depends on this when it maps the selected item back to a contract.
            for (SPMPrimaryContract contract : totalContracts) {
                possibleItems.add(contract.getPrimaryContractReference().trim());
            }
            // With no contracts there is nothing to pick, so the picker and its container are
            // hidden again.
            if (possibleItems.size() > 0) {
                racineSwitch.setValues(possibleItems.toArray(new String[possibleItems.size()]));
            } else {
                racineSwitch.setVisibility(View.GONE);
                racineSwitchContainer.setVisibility(View.GONE);
            }

            // The picker opens on the globally current primary contract. If that contract is not
            // in the list, the picker keeps its default selection.
            selectContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract();
            // The index is checked against possibleItems so that setSelectedItem never receives a
            // position outside the picker's values.
            if (possibleItems.size() > 0 && totalContracts.contains(selectContract) && totalContracts.indexOf(selectContract) < possibleItems.size()) {
                racineSwitch.setSelectedItem(totalContracts.indexOf(selectContract));
            }
            // Fires on every selection but reloads only when the contract really changes.
            // Re-picking the current one leaves the loaded list untouched.
            racineSwitch.setOnItemSelectedListener(index -> {
                SPMPrimaryContract newSelectedPrimatyContract = totalContracts.get(index);
                if (!newSelectedPrimatyContract.equals(selectContract)) {
                    /*The primary contract has changed - trigger the seamless transition*/
                    selectContract = newSelectedPrimatyContract;
                    switchingRacine = true;
                    loadCreditableAccounts();
                }
            });
        }

        // Offers the same three categories as the buttons, in the order built by
        // getBeneficiariesItems.
        final Spinner spinner = view.findViewById(R.id.spinner_payment_credit);

        SpinnerArrayAdapterBeneficiaries spinnerAdapter = new SpinnerArrayAdapterBeneficiaries(getActivity(), R.layout.spinner_credit_beneficiary);
        spinnerAdapter.refreshBeneficiaries(getBeneficiariesItems());
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow getBeneficiariesItems: 0 is own accounts, 1 is beneficiaries
                // and 2 is other; any other position is ignored. A Spinner normally reports its
                // initial selection once laid out, so position 0 usually opens the own-accounts
                // category without a tap.
                switch (i) {
                    case 0:
                        clickCategory(PaymentFragment.SPMTransferCreditCategory.MYACCOUNTS);
                        break;
                    case 1:
                        clickCategory(PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY);
                        break;
                    case 2:
                        clickCategory(PaymentFragment.SPMTransferCreditCategory.OTHER);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        // bind all form views and init
        bindForm();

        // Need to touch the screen to hide keyboard
        keyboardTouchListener = (view, motionEvent) -> {
            // Returning false leaves the touch event unconsumed, so the touched view still
            // receives it after the keyboard is hidden.
            hideKeyboard(view);
            return false;
        };

        // Hides the keyboard only when focus is lost (b is false).
        final View.OnFocusChangeListener keyboardFocusListener = (view, b) -> {
            if (!b) {
                hideKeyboard(view);
            }
        };
    }

    /**
     * Manage onclick action on each category
     *
     * @param category SPMTransferCreditCategory
     */
    private void clickCategory(PaymentFragment.SPMTransferCreditCategory category) {
        // Every branch needs the activity, either to build a dialog or to style and load views, so
        // a detached fragment ignores the click.
        if (getActivity() == null) {
            return;
        }
        // When the enabled-other flag is false, the beneficiary category is refused with a dialog
        // whose listener calls onBackPressed. The dialog type depends on whether the flow is a
        // one-off transfer or a standing order.
        if (category == PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY && !SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getEnabledOther()) {

            final AlertDialog dialog;
            // getTransferIsUnique() picks the one-off transfer wording; otherwise the
            // standing-order wording is used.
            if (getNewTransferModel().getTransferIsUnique()) {
                dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.TRANSFER_TO_BENEFICIARY_WITH_BAD_DEBIT_ACCOUNT, null, null, (dialogInterface, i) -> getActivity().onBackPressed(), null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.STANDING_ORDER_TO_BENEFICIARY_WITH_BAD_DEBIT_ACCOUNT, null, null, (dialogInterface, i) -> getActivity().onBackPressed(), null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            }

        } else if (category == PaymentFragment.SPMTransferCreditCategory.OTHER && !SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getEnabledOther()) {
            final AlertDialog dialog;
            if (getNewTransferModel().getTransferIsUnique()) {
                dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.TRANSFER_TO_OTHER_WITH_BAD_DEBIT_ACCOUNT, null, null, (dialogInterface, i) -> getActivity().onBackPressed(), null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.STANDING_ORDER_TO_OTHER_WITH_BAD_DEBIT_ACCOUNT, null, null, (dialogInterface, i) -> getActivity().onBackPressed(), null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            }

        } else {
            // Own accounts always reach this call; the other two categories reach it only when the
            // enabled-other flag is true.
            changeCategory(category);
        }
    }

    /**
     * Update the view according to the category selected
     *
     * @param category SPMTransferCreditCategory
     */
    @Override
    public void changeCategory(PaymentFragment.SPMTransferCreditCategory category) {
        // Tokens must be checked only if user switch to another category than myAccount
        if (category != PaymentFragment.SPMTransferCreditCategory.MYACCOUNTS) {
            // Some token is needed to access to the beneficiary or the new form
            if (!controller.canAccessBenefOrOtherTab()) {
                // user has not enough scann left to access this bloc
                if (getActivity() != null) {
                    // The category is left unchanged and nothing is hidden, so the user stays on
                    // whatever section was shown before the refusal.
                    AlertDialog alertDialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.NO_TOKEN, null, null, null, null, null, null);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }
                return;
            }
        }

        // The guard has the same effect as assigning unconditionally; after it, currentCategory
        // always equals category.
        if (category != currentCategory) {
            currentCategory = category;
        }
        // Reset every sections
        myaccountsContainer.setVisibility(View.GONE);
        // The three containers are hidden first so that exactly one is made visible by the switch
        // below. The category buttons' styling is not reset here.
        mybeneficiaryContainer.setVisibility(View.GONE);
        otherContainer.setVisibility(View.GONE);


        // The account list stays hidden until loadCreditableAccountsReady has data; this avoids
        // showing a stale adapter from a previous contract.
        listViewMyaccount.setVisibility(View.GONE);
        // ContextCompat needs a context, which the callers have already checked, since
        // getActivity() is not null at this point.
        int actionColor = ContextCompat.getColor(getActivity(), R.color.actionColor);
        // Display the correct blocs
        switch (category) {
            // The container is shown at once, but its list fills in only after the asynchronous
            // families load (and possibly the accounts fetch) reports READY.
            case MYACCOUNTS:
                buttonMyaccount.setBackgroundColor(actionColor);
                buttonMyaccount.setDrawable(R.drawable.icon_bnp_white, 1);
                buttonMyaccount.setTextColor(Color.WHITE);
                buttonMyaccount.setPadding(20, 20, 20, 20);
                // Show correct bloc
                loadCreditableAccounts();
                myaccountsContainer.setVisibility(View.VISIBLE);
                break;
            // The controller refreshes the beneficiaries; the list itself is built in
            // showBeneficiaryList.
            case MYBENEFICARY:
                buttonMybeneficiary.setBackgroundColor(actionColor);
                buttonMybeneficiary.setDrawable(R.drawable.beneficiaries_white, 1);
                buttonMybeneficiary.setTextColor(Color.WHITE);
                buttonMybeneficiary.setPadding(20, 20, 20, 20);
                // Fetch beneficiaries list
                controller.fetchBeneficiaryStateChanged();
                mybeneficiaryContainer.setVisibility(View.VISIBLE);
                break;
            // Reuses the other-category form but fills it with initForm from the existing credit
            // beneficiary instead of clearing it. The beneficiary button is highlighted.
            case MYBENEFICARY2:
                buttonMybeneficiary.setBackgroundColor(actionColor);
                buttonMybeneficiary.setDrawable(R.drawable.beneficiaries_white, 1);
                buttonMybeneficiary.setTextColor(Color.WHITE);
                buttonMybeneficiary.setPadding(20, 20, 20, 20);
                otherContainer.setVisibility(View.VISIBLE);
                bindForm();
                initForm();
                break;
            // SetBankCountry and SetBeneficiaryCountry write only into an existing beneficiary, so
            // an empty one is created first. cleanForm then resets the form to the controller's
            // defaults.
            case OTHER:
                // If creditBeneficiary is null - init new one to be able to set the country
                if (SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getCreditBeneficiary() == null) {
                    SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().selectCreditBeneficiary(new SPMTransferBeneficiary());
                }
                buttonOther.setBackgroundColor(actionColor);
                buttonOther.setDrawable(R.drawable.tiers_white, 1);
                buttonOther.setTextColor(Color.WHITE);
                buttonOther.setPadding(20, 20, 20, 20);
                otherContainer.setVisibility(View.VISIBLE);
                bindForm();
                // force form to empty value
                cleanForm();
                break;
            default:
                break;
        }
    }

    /**
     * Change step to the infos step
     */
    @Override
    public void goToNextView() {
        // Moves the activity to the INFOS state; it does nothing when the fragment is detached.
        if (getActivity() != null)
            ((TransferActivity) getActivity()).changeStep(PaymentFragment.SPMTransferState.INFOS);
    }

    /**
     * Fetch the creditable accounts of the selected primary contract
     */
    private void loadCreditableAccounts() {
        // With the picker hidden, the contract is the globally current one. With the picker shown,
        // it is taken by picker index from the primary contract list, which matches because
        // bindView built the picker from that list in the same order.
        if (racineSwitch.getVisibility() != View.VISIBLE) {
            selectContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract();
        } else {
            selectContract = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().get(racineSwitch.getSelectedItem());
        }

        /*Tries to find the same primary contract Model for account select API call*/

        primaryContractModelForSelectedContract = null;
        // References are compared case-insensitively and the loop does not break, so if several
        // models match, the last one in the list is used.
        final List<SPMPrimaryContractModel> contractsList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList();
        // An empty model list means nothing is fetched and no receiver is registered, so the
        // account list simply stays hidden.
        if (contractsList.size() > 0) {

            for (SPMPrimaryContractModel contract : contractsList) {
                if (contract.getCurrentPrimaryContract().getPrimaryContractReference().equalsIgnoreCase(selectContract.getPrimaryContractReference())) {
                    primaryContractModelForSelectedContract = contract;
                }
            }

            /*Because the PrimaryContractModel for the selectedContract is null, we create a new instance*/
            if (primaryContractModelForSelectedContract == null) {
                // Falls back to the model bus to obtain a model for the contract when none was
                // already in the list.
                primaryContractModelForSelectedContract = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModel(getSPMContext(), selectContract);
            }

            // The receiver is registered before fetchFamiliesLocal is called, so a result posted
            // during or right after the call is not missed.
            if (primaryContractModelForSelectedContract != null) {
                /*Before we try to load the credit accounts from a local provider, we register and wait for a cache refresh from the backend API*/
                registerOnFamiliesHasChanged();

                // The model is both the target and an argument of the fetch; the result is
                // announced on CUSTOM_NOTIFICATION.
                primaryContractModelForSelectedContract.fetchFamiliesLocal(getSPMContext(), primaryContractModelForSelectedContract, CUSTOM_NOTIFICATION);
            }
        }
    }


    /**
     * Register on GET Families API
     */
    private void registerOnFamiliesHasChanged() {
        // Built once per fragment. Because the lambda reads the
        // primaryContractModelForSelectedContract and selectContract fields when it runs, it
        // always acts on the latest load.
        if (notificationReceiverOnFamiliesHasChanged == null) {
            notificationReceiverOnFamiliesHasChanged = notification -> {
                // Only READY is handled; any other data state leaves the list hidden and the
                // fallback fetch is not started.
                switch (notification.getDataState()) {
                    case READY:
                        // The account lists are read from the model that the last load selected,
                        // not from the globally selected contract model.
                        final SPMAccountsList accountsList = primaryContractModelForSelectedContract.getTransferModel().getAccountsList();
                        // When all three lists (inter, intra, other) are null, the cached families
                        // hold no accounts, so the accounts are requested from the API instead. If
                        // at least one list is present, the UI is built directly.
                        if (accountsList.getInter() == null && accountsList.getIntra() == null && accountsList.getOther() == null) {
                            /*If the entries for the account lists are not there, there are two possible causes:*/
                            /*1 OK the user has no account (rather impossible)*/
                            /*2 The entry for the account list in the local data provider is not properly cached - either an error (corrupt data) or expired data (but this one should trigger an API fetch)*/

                            registerOnTransferRulesHasChanged();

                            // The request carries only the selected contract's reference.
                            final SPMTransferAccountsRequest rulesApiRequest = new SPMTransferAccountsRequest();
                            rulesApiRequest.setPrimaryContract(this.selectContract.getPrimaryContractReference());
                            // The result arrives on CUSTOM_NOTIFICATION_TRANSFER, for which the
                            // receiver was just registered.
                            primaryContractModelForSelectedContract.getTransferModel().fetchAccountsList(getSPMContext(), rulesApiRequest, CUSTOM_NOTIFICATION_TRANSFER);

                        } else {

                            /*We have a valid list, load the ui*/
                            loadCreditableAccountsReady();

                        }

                        break;
                    default:
                        break;
                }
            };
        }
        // The same receiver instance is registered again on every load, using registerOnceOn.
        getSPMContext().getEventBus().registerOnceOn(CUSTOM_NOTIFICATION, notificationReceiverOnFamiliesHasChanged);
    }

    /**
     * Register on GET "transfer-accounts” API
     */
    private void registerOnTransferRulesHasChanged() {
        // Built once and reused, like the families receiver.
        if (notificationReceiverOnTransferRulesHasChanged == null) {
            notificationReceiverOnTransferRulesHasChanged = notification -> {
                switch (notification.getDataState()) {
                    // READY builds the UI; other states are ignored, so a failed fetch leaves the
                    // list hidden.
                    case READY:

                        /*We have a valid list, load the ui*/
                        loadCreditableAccountsReady();

                        break;
                    default:
                        break;
                }
            };
        }
        // Registered for each fallback fetch, just before the request is sent.
        getSPMContext().getEventBus().registerOnceOn(CUSTOM_NOTIFICATION_TRANSFER, notificationReceiverOnTransferRulesHasChanged);
    }

    /**
     * Display credit account list
     */
    private void loadCreditableAccountsReady() {
        // The controller builds the list of section headers and accounts for the chosen contract;
        // loadCreditableAccountsReady uses it for display or for the preset-reference search.
        List<SPMListItem> creditableList = controller.getCreditableList(selectContract, primaryContractModelForSelectedContract);

        // With a preset reference the list is not displayed. The search runs through the selected
        // contract's accounts, then the selected contract model's beneficiaries, then every other
        // contract, stopping at the first of the first two steps that finds a match.
        if (creditAccountReference != null) {
            // find account if match
            if (!findCreditAccount(creditableList)) {
                // find account in beneficiarries if match
                if (!findCreditAccountInsideBeneficiaries()) {
                    // find account in other contract if match
                    for (SPMPrimaryContract contract : SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList()) {
                        // The contract already searched is skipped by reference, compared
                        // case-insensitively.
                        if (!contract.getPrimaryContractReference().equalsIgnoreCase(selectContract.getPrimaryContractReference())) {
                            // The other contract's list is built with that contract's own model
                            // (a contract without one has no accounts loaded and is skipped),
                            // which stands in the field onAccountClickListener resolves a
                            // position against while its list is searched.
                            SPMPrimaryContractModel selectedContractModel = primaryContractModelForSelectedContract;
                            primaryContractModelForSelectedContract = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModel(contract.getPrimaryContractReference());
                            boolean found = primaryContractModelForSelectedContract != null
                                    && findCreditAccount(controller.getCreditableList(primaryContractModelForSelectedContract.getCurrentPrimaryContract(), primaryContractModelForSelectedContract));
                            // Put back right after the search, so later row taps resolve against
                            // the shown contract's list again.
                            primaryContractModelForSelectedContract = selectedContractModel;
                            // For each other contract without a match, the beneficiaries are
                            // searched again.
                            if (!found) {
                                // find account in beneficiarries if match
                                findCreditAccountInsideBeneficiaries();
                            }
                        }
                    }
                }
            }

        } else {
            // Without a preset reference, an empty list shows the error text instead of the list.
            if (creditableList.size() == 0) {
                listViewMyaccount.setVisibility(View.GONE);
                errorMyaccount.setVisibility(View.VISIBLE);
            } else if (getActivity() != null) {
                // The fragment passes itself as listener, so a row tap comes back through
                // onAccountClickListener with the row's position.
                AccountListRecyclerViewAdapter accountListRecyclerViewAdapter = new AccountListRecyclerViewAdapter(getActivity(), getSPMContextImpl(), creditableList, this);

                listViewMyaccount.setAdapter(accountListRecyclerViewAdapter);
                listViewMyaccount.setLayoutManager(new LinearLayoutManager(getActivity()));
                listViewMyaccount.setVisibility(View.VISIBLE);
                errorMyaccount.setVisibility(View.GONE);
            } else {
                listViewMyaccount.setVisibility(View.GONE);
                errorMyaccount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Store beneficiary when user click on account AND display the next step <br>
     * /!\ beneficiary could be a account
     *
     * @return boolean
     */
    private boolean findCreditAccountInsideBeneficiaries() {
        // Returns true only if a beneficiary account matched, in which case the beneficiary was
        // already passed to the controller and nextAction was called.
        boolean found = false;

        // Uses the same token check as changeCategory; without access no beneficiary is searched
        // and false is returned.
        if(controller.canAccessBenefOrOtherTab()){
            // Beneficiaries come from the globally selected contract model, not from the contract
            // whose accounts were just searched.
            List<SPMTransferBeneficiary> beneficiaries = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getBeneficiaryList();
            // The list is sorted before searching, so if two beneficiaries share an account number
            // the one that sorts first wins.
            CollectionUtil.sortTransferBeneficaryList(beneficiaries);
            // The found flag stops the loop at the first match.
            for (int i = 0; i < beneficiaries.size() && found == false; i++) {
                SPMTransferBeneficiary beneficiary = beneficiaries.get(i);
                // Beneficiaries without an account cannot match and are skipped. The comparison
                // below is case-insensitive but, unlike findCreditAccount, removes no spaces.
                if (beneficiary.getAccount() != null) {
                    // a beneficiary could be an account
                    if (beneficiary.getAccount().equalsIgnoreCase(creditAccountReference)) {
                        // the beneficiary match with this credit account
                        controller.beneficiaryToOther(beneficiary);
                        // nextAction() does nothing unless setNextButton last left the nextAction
                        // flag true, so the step may not advance from here.
                        nextAction();
                        found = true;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Store credit account when user click on account AND display the next step
     *
     * @param accountListItems List<SPMListItem>
     * @return boolean
     */
    private boolean findCreditAccount(List<SPMListItem> accountListItems) {
        // Returns true after handing the first matching account to onAccountClickListener.
        boolean found = false;

        // Section header rows are not SPMAccount instances, so only account rows are checked.
        for (int i = 0; i < accountListItems.size() && found == false; i++) {
            if (accountListItems.get(i) instanceof SPMAccount) {
                SPMAccount account = (SPMAccount) accountListItems.get(i);
                // The reference is only trimmed, while the account's IBAN loses all spaces, so the
                // reference must be written without inner spaces. For example, "ab12 3456" as an
                // IBAN matches the reference "AB123456", but a reference of "AB12 3456" matches
                // nothing.
                if (creditAccountReference.trim().equalsIgnoreCase(account.getIbanAccount().replace(" ", "").trim())) {
                    // The position indexes the list built for
                    // primaryContractModelForSelectedContract, which is why the other-contract
                    // search swaps that field before it calls here.
                    onAccountClickListener(i);
                    found = true;
                }
            }
        }

        return found;
    }

    /**
     * Receive the selected account from the list AND update the compte
     *
     * @param position position of the clicked item in the list
     */
    @Override
    public void onAccountClickListener(int position) {
        // The list is rebuilt on each call instead of being taken from the adapter, so the
        // position is valid only if it was produced from the same contract model.
        SPMListItem item = controller.getCreditableList(primaryContractModelForSelectedContract.getCurrentPrimaryContract(), primaryContractModelForSelectedContract).get(position);
        // Section header rows are not selectable and are ignored.
        if (!item.isSection()) {
            SPMAccount account = (SPMAccount) item;
            // The selection is accepted only when a debit account exists and its reference differs
            // case-insensitively from this one; otherwise the tap has no effect.
            final SPMAccount debitAccount = SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getDebitAccount();

            /*Only click if the selected credit account is not also the debit account*/
            if (debitAccount != null && !account.getReference().equalsIgnoreCase(debitAccount.getReference())) {

                // Tracking runs before currentCategory is cleared below, because the payload
                // records that category's name.
                trackAccountSelectedAction();

                // The contract passed is the one owning the list, so an account found in another
                // contract is selected with that contract.
                controller.selectAccount(account, primaryContractModelForSelectedContract.getCurrentPrimaryContract());
                // Cleared so that the next changeCategory starts with no category.
                currentCategory = null;
            }
        }
    }

    /**
     * Create list view of beneficiaries sorted by name AND sections (A to Z) + quick scroller on the right of screen + setup click listener to send selected beneficiary
     */
    @Override
    public void showBeneficiaryList() {

        // Beneficiaries come from the globally selected primary contract model and are sorted
        // before grouping.
        List<SPMTransferBeneficiary> beneficiaries = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getBeneficiaryList();
        CollectionUtil.sortTransferBeneficaryList(beneficiaries);

        // With no beneficiaries, the list and the quick scroller are hidden and the error text is
        // shown.
        if (beneficiaries.size() == 0) {
            listViewMybeneficiary.setVisibility(View.GONE);
            quickscroll.setVisibility(View.GONE);

            errorMybeneficiary.setVisibility(View.VISIBLE);
        } else {
            final List<String> sections = new ArrayList<>();
            final List<SPMListItem> itemList = new ArrayList<>();
            // A header row is inserted the first time an upper-cased initial appears, so the
            // headers form one block per letter only if the sort keeps equal initials together.
            // For example, Alice, Bob, bert gives A, Alice, B, Bob, bert.
            for (SPMTransferBeneficiary beneficiary : beneficiaries) {
                // Beneficiaries with a null or empty name get no header and fall under whichever
                // header precedes them.
                if (beneficiary.getName() != null && beneficiary.getName().length() > 0) {
                    String section = beneficiary.getName().substring(0, 1).toUpperCase();
                    if (!sections.contains(section)) {
                        sections.add(section);
                        SPMSectionBeneficiary sectionBeneficiary = new SPMSectionBeneficiary();
                        sectionBeneficiary.setName(section);
                        itemList.add(sectionBeneficiary);
                    }
                }

                itemList.add(beneficiary);
            }

            quickscroll.setVisibility(View.VISIBLE);
            listViewMybeneficiary.setVisibility(View.VISIBLE);
            errorMybeneficiary.setVisibility(View.GONE);
            BeneficiaryTransferListAdapter adapter = new BeneficiaryTransferListAdapter(getActivity(), itemList);
            listViewMybeneficiary.setAdapter(adapter);
            // The alphabet track and quick scroller are set up in a posted runnable, so they run
            // after the ListView has received its adapter and been laid out.
            listViewMybeneficiary.post(() -> {
                SPMAlphabetTrack.createAlphabetTrack(myaccountsContainer, getSPMContextImpl().getContextSingleton().getContext(), (LinearLayout) view.findViewById(R.id.alphabetical));
                quickscroll.init(0, listViewMybeneficiary, adapter, 0);
                quickscroll.setFixedSize(1);
                quickscroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
                quickscroll.setPopupColor(QuickScroll.GREY_LIGHT, QuickScroll.GREY_LIGHT, 1, Color.WHITE, 1);
            });
            // Positions index itemList directly because the adapter was built from it; header rows
            // are ignored and any other row is tracked and sent to the controller.
            listViewMybeneficiary.setOnItemClickListener((adapterView, view, i, l) -> {
                if (!itemList.get(i).isSection()) {
                    SPMTransferBeneficiary beneficiary = (SPMTransferBeneficiary) itemList.get(i);

                    trackAccountSelectedAction();

                    controller.beneficiaryToOther(beneficiary);
                }
            });
        }
    }

    /**
     * Check if the char is allowed or nor to use in iban form (alphanumeric and space)
     *
     * @param c String
     * @return boolean
     */
    private boolean isCharAllowedIBAN(String c) {
        // Matches the whole string, not just one character: letters, digits and whitespace only,
        // with the empty string allowed. For example, "BE12 34" passes and "BE-12" fails.
        Pattern pattern = Pattern.compile("^[\\s\\da-zA-Z]*$");
        Matcher matcher = pattern.matcher(c);
        return matcher.matches();
    }

    /**
     * Check if the char is allowed or nor to use in beneficiary name (alphanumeric , space and special chars)
     *
     * @param c String
     * @return boolean
     */
    private boolean isCharAllowedBeneficiary(String c) {
        // Matches the whole string against whitespace, digits, ASCII letters, the listed
        // Unicode-escaped letters and the punctuation ? : ( ) . , ' + -. The hyphen comes last, so
        // it is taken literally, and an empty string passes.
        Pattern pattern = Pattern.compile("^[\\s\\dA-Za-z\u00e0\u00e1\u00e2\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f2\u00f3\u00f4\u00f9\u00fa\u00fb\u00df\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc?:().,'+-]*$");
        Matcher matcher = pattern.matcher(c);
        return matcher.matches();
    }

    /**
     * Binds all the views involved in the UI
     */
    private void bindForm() {
        // bind view
        convertContainer = view.findViewById(R.id.payment_other_convertContainer);
        // Every form field is looked up again on each call, so the fields always refer to the
        // widgets in this fragment's root view.
        convertQuestion = view.findViewById(R.id.payment_other_convertQuestion);
        otherForm1 = view.findViewById(R.id.payment_other_block1);
        otherForm2 = view.findViewById(R.id.payment_other_block2);
        otherForm3 = view.findViewById(R.id.payment_other_block3);
        noConvertButton = view.findViewById(R.id.payment_other_noConvertButton);
        convertButton = view.findViewById(R.id.payment_other_convertButton);
        nextButton = view.findViewById(R.id.payment_other_nextButton);
        bankCountry = view.findViewById(R.id.spinner_payment_other_bank_country);
        bankIBAN = view.findViewById(R.id.spinner_payment_other_bank_IBAN);
        bankBIC = view.findViewById(R.id.spinner_payment_other_bank_BIC);
        beneficiaryCountry = view.findViewById(R.id.spinner_payment_other_beneficiary_country);
        bankAccount = view.findViewById(R.id.payment_other_bank_account_nb);
        bankCode = view.findViewById(R.id.payment_other_bank_code);
        bankName = view.findViewById(R.id.payment_other_bank_name);
        bankCity = view.findViewById(R.id.payment_other_bank_city);
        beneficiaryName = view.findViewById(R.id.payment_other_beneficiary_name);

        // bindSpinners uses bankCountry, bankBIC and beneficiaryCountry, so it must run after the
        // lookups above.
        bindSpinners();

        // Bind the listeners to each field of the form
        // Beneficiary
        beneficiaryName.addTextChangedListener(new TextWatcher() {
            // str is the text afterTextChanged will enforce, and strBefore is the snapshot used to
            // undo a disallowed single-character edit.
            String str;
            String strBefore;
            String error;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                strBefore = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // count <= before + 1 treats typing, deleting or replacing with at most one extra
                // character as a small edit. Anything larger, such as a paste, takes the stricter
                // branch that clears the whole field.
                str = charSequence.toString();
                if (count <= before + 1) {
                    // One or two characters is too short. Over 35 the last character of the string
                    // is dropped, so typing a 36th character brings the text back to 35.
                    if (str.length() > 0 && str.length() < 3)
                        error = view.getContext().getString(R.string.payment_error_name_min_char);
                    else if (str.length() > 35) {
                        error = view.getContext().getString(R.string.payment_error_35_char_max);
                        str = str.substring(0, str.length() - 1);
                    } else
                        error = null;
                    // A small edit that adds a disallowed character is undone by going back to the
                    // text before the edit.
                    if (!isCharAllowedBeneficiary(str))
                        str = strBefore;
                } else if (isCharAllowedBeneficiary(charSequence.toString()) != true) {
                    // A larger insertion containing any disallowed character clears the field
                    // instead of being partly accepted.
                    str = "";
                } else {
                    if (str.length() > 0 && str.length() < 3)
                        error = view.getContext().getString(R.string.payment_error_name_min_char);
                    else if (str.length() > 35) {
                        error = view.getContext().getString(R.string.payment_error_35_char_max);
                        // A larger insertion that would exceed 35 characters also clears the
                        // field.
                        str = "";
                    } else
                        error = null;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is replaced only when it differs, and the watcher is removed during the
                // replacement so the replacement does not run this watcher again.
                if (!str.equals(editable.toString())) {
                    beneficiaryName.removeTextChangedListener(this);
                    editable.replace(0, editable.length(), str);
                    beneficiaryName.addTextChangedListener(this);
                }
                // The error is rebuilt from the final text; an empty field also gets the
                // minimum-length error because 0 is below 3.
                beneficiaryName.setError(null);

                if (editable.toString().length() < 3) {
                    beneficiaryName.setError(view.getContext().getString(R.string.payment_error_name_min_char));
                }
                if (editable.toString().length() > 35)
                    beneficiaryName.setError(view.getContext().getString(R.string.payment_error_35_char_max));
                // Every change re-evaluates whether the next button can be enabled.
                setNextButton();
            }
        });
        // On focus loss the typed name is written into the credit beneficiary. The changed flag is
        // raised only when the name differs case-insensitively from the stored one, and nothing is
        // written when no beneficiary exists.
        beneficiaryName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (beneficiaryName.getText() != null) {
                    String name = beneficiaryName.getText().toString();
                    if (getNewTransferModel().getCreditBeneficiary() != null) {
                        if (!name.equalsIgnoreCase(getNewTransferModel().getCreditBeneficiary().getName()))
                            getNewTransferModel().setBeneficiaryHasChanged(true);
                        getNewTransferModel().getCreditBeneficiary().setName(name);
                    }
                }
                setNextButton();
                hideKeyboard(view);
            }
        });
        // IBAN
        bankAccount.addTextChangedListener(new TextWatcher() {
            // The beneficiary is read again before every edit, so a format switch made through the
            // IBAN dropdown is picked up by the length limit.
            SPMTransferBeneficiary creditBeneficiary;
            String str;
            String strBefore;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
                strBefore = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                str = charSequence.toString();
                // number of non-space characters
                final int nonSpaceCount = str.length() - str.replaceAll("[^ ]", "").length();
                // In non-IBAN format the limit is 99, so only the character rules apply in
                // practice.
                int ibanLength = 99;
                // In IBAN format the limit comes from the controller, and spaces do not count
                // toward it.
                if (creditBeneficiary != null && creditBeneficiary.getIbanFormat()) {
                    ibanLength = controller.getIBANLength();
                }
                if (count <= before + 1) {
                    // A small edit past the limit drops the last character; a disallowed character
                    // undoes the edit instead.
                    if (nonSpaceCount > ibanLength) {
                        str = str.substring(0, str.length() - 1);
                    }
                    if (!isCharAllowedIBAN(str))
                        str = strBefore;
                } else if (!isCharAllowedIBAN(str)) {
                    str = "";
                } else {
                    // A larger insertion over the limit also clears the field.
                    if (nonSpaceCount > ibanLength)
                        str = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The correction uses setText and then moves the cursor to the end, with the
                // watcher removed so the correction does not run it again.
                if (!str.equals(editable.toString())) {
                    bankAccount.removeTextChangedListener(this);
                    bankAccount.setText(str);
                    if (bankAccount.getText() != null)
                        bankAccount.setSelection(bankAccount.getText().length());
                    bankAccount.addTextChangedListener(this);
                }
                setNextButton();
            }
        });
        // On focus loss the raw text, spaces included, is stored as the beneficiary account before
        // it is validated.
        bankAccount.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String iban = bankAccount.getText().toString();

                // Without a credit beneficiary nothing is stored, and the next button and keyboard
                // are left as they are.
                if (getNewTransferModel().getCreditBeneficiary() == null) return;

                getNewTransferModel().getCreditBeneficiary().setAccount(iban);

                // In IBAN format the account is checked for presence and validity. In other
                // format, convertIban may offer to convert the entered number to an IBAN.
                if (getNewTransferModel().getCreditBeneficiary().getIbanFormat()) {
                    if (iban.length() == 0) {
                        bankAccount.setError(view.getContext().getString(R.string.payment_error_iban_required));
                    } else if (!controller.isValidIBAN(iban)) {
                        bankAccount.setError(view.getContext().getString(R.string.payment_error_iban_invalid));
                    }
                } else {
                    convertIban();
                }
                // This check compares the raw text with the debit account's IBAN, ignoring case
                // but not spaces; nextAction repeats it with spaces removed.
                if (getNewTransferModel().getDebitAccount() != null && iban.equalsIgnoreCase(getNewTransferModel().getDebitAccount().getIbanAccount())) {
                    bankAccount.setError(view.getContext().getString(R.string.payment_error_same_account));
                }
                setNextButton();
                hideKeyboard(view);
            }
        });

        // Following the InputFilter contract, returning null keeps the inserted text as typed and
        // returning "" rejects the whole inserted chunk.
        InputFilter bankCodefilter = (source, start, end, dest, dstart, dend) -> {
            String newStr = null;
            final SPMTransferBeneficiary beneficiary = getNewTransferModel().getCreditBeneficiary();
            // In MYBENEFICARY2 the beneficiary's stored bank code is accepted as is when it is the
            // inserted text, as when initForm puts it back into the field.
            if (beneficiary != null && beneficiary.getBankCode() != null && currentCategory.equals(PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY2)) {
                if (source.equals(beneficiary.getBankCode())) {
                    return newStr;
                }
            }
            for (int i = start; i < end; i++) {
                String str = Normalizer.normalize(source, Normalizer.Form.NFD);

                // Any character that is non-ASCII after NFD decomposition rejects the chunk, so an
                // accented letter, which decomposes to a base letter and a combining mark, is
                // refused. Anything that is not a letter or digit, such as "-", is refused as
                // well.
                if (!str.equals(str.replaceAll("[^\\p{ASCII}]", ""))) {
                    return "";
                } else if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            // Only accepted input reaches this point; it clears the field's error and re-evaluates
            // the next button.
            bankCode.setError(null);
            setNextButton();
            return newStr;
        };
        bankCode.setFilters(new InputFilter[]{bankCodefilter});

        // On focus loss the bank code is checked against the bank country chosen by label: it must
        // not be empty, it gets a local and then a remote check in BIC mode, and in non-BIC,
        // non-IBAN mode it must have at least 3 characters.
        bankCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                final SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();

                String BankCode = bankCode.getText().toString();
                final String bankCountryStr = bankCountry.getEditableText().toString();

                SPMCountry country = null;

                // The country is matched by label, ignoring case, and the first match wins. If no
                // label matches, country stays null and the BIC checks are skipped.
                for (SPMCountry c : countryList) {
                    if (c.getLabel().equalsIgnoreCase(bankCountryStr)) {
                        country = c;
                        break;
                    }
                }

                if (BankCode.isEmpty()) {
                    bankCode.setError(view.getContext().getString(R.string.payment_error_bank_code_required));
                } else {
                    // BIC validation needs both BIC mode and a known country; a locally invalid
                    // code shows the error at once without a remote call.
                    if (creditBeneficiary != null && creditBeneficiary.getBic() && country != null) {
                        if (!controller.isValidBic(BankCode, country.getISOCode())) {
                            handleInvalidBIC(country);
                        } else {
                            final SPMCountry selectedCountry = country;
                            SPMCallBackWithoutResponse fetchResultKO = () -> handleInvalidBIC(selectedCountry);
                            SPMCallBackWithoutResponse fetchResultOK = () -> {
                            };
                            // Only a locally valid code is sent for remote validation. The success
                            // callback does nothing and the failure callback shows the BIC error.
                            transfertController.validateBIC(BankCode, fetchResultOK, fetchResultKO);
                        }
                    } else if (creditBeneficiary != null && !creditBeneficiary.getBic() && !creditBeneficiary.getIbanFormat()) {
                        if (BankCode.length() < 3) {
                            bankCode.setError(view.getContext().getString(R.string.payment_error_bank_code_incorrect));
                        }
                    }
                }

                // The code is stored in the beneficiary even when one of the checks above flagged
                // it.
                if (creditBeneficiary != null) {
                    creditBeneficiary.setBankCode(BankCode);
                }
                hideKeyboard(view);
            }
        });
        // BankName
        bankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the bank name error; the required check happens only on focus
                // loss and in nextAction.
                bankName.setError(null);
                setNextButton();
            }
        });
        // On focus loss the name is stored in the beneficiary. The changed flag is raised only
        // when a previous bank name exists and differs case-insensitively, so the first entry does
        // not count as a change.
        bankName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String name = bankName.getText().toString();
                if (getNewTransferModel().getCreditBeneficiary() != null) {

                    if (getNewTransferModel().getCreditBeneficiary().getBankName() != null && !getNewTransferModel().getCreditBeneficiary().getBankName().equalsIgnoreCase(name))
                        getNewTransferModel().setBeneficiaryHasChanged(true);

                    getNewTransferModel().getCreditBeneficiary().setBankName(name);
                }
                // The required error is shown even when no beneficiary exists to store the name.
                if (name.length() == 0) {
                    bankName.setError(view.getContext().getString(R.string.payment_error_bank_name_required));
                }
                setNextButton();
                hideKeyboard(view);
            }
        });

        bankCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the bank name: an edit clears the error and re-evaluates the
                // next button.
                bankCity.setError(null);
                setNextButton();
            }
        });
        // On focus loss the city is stored in the beneficiary. The changed flag is raised only
        // when a previous city exists and differs case-insensitively, and an empty city gets the
        // required error.
        bankCity.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String city = bankCity.getText().toString();

                if (getNewTransferModel().getCreditBeneficiary() != null) {

                    if (getNewTransferModel().getCreditBeneficiary().getBankCity() != null && !getNewTransferModel().getCreditBeneficiary().getBankCity().equalsIgnoreCase(city))
                        getNewTransferModel().setBeneficiaryHasChanged(true);

                    getNewTransferModel().getCreditBeneficiary().setBankCity(city);
                }
                if (city.length() == 0) {
                    bankCity.setError(view.getContext().getString(R.string.payment_error_bank_city_required));
                }

                setNextButton();
                hideKeyboard(view);
            }
        });
        // The click is ignored while the nextAction flag is false.
        nextButton.setOnClickListener(view -> nextAction());
    }

    /**
     * Set adapter to all the views (action and value) involved in the UI and setting them onclick
     * response.
     */
    private void bindSpinners() {
        // Bank Country
        SpinnerArrayAdapterCountry<SPMCountry> bankCountryAdapter = new SpinnerArrayAdapterCountry<SPMCountry>((SPMActivity) getSPMContextImpl().getContextSingleton().getContext(), android.R.layout.simple_spinner_item, countryList);
        // The bank country and beneficiary country dropdowns share this adapter and countryList.
        bankCountry.setAdapter(bankCountryAdapter);
        // The clicked index is used directly as an index into countryList, and choosing a bank
        // country reinitialises the whole form through initFormWithCountry.
        bankCountry.setOnItemClickListener((adapterView, view, i, l) -> {
            initFormWithCountry(countryList.get(i));
        });
        // Bank BIC
        arrayBIC = new String[]{"BIC", view.getContext().getString(R.string.payment_other_other)};
        // The dropdown offers "BIC" or the localized "other" label, in arrayBIC order.
        ArrayAdapter<String> bicAdapter = new ArrayAdapter<String>(getSPMContextImpl().getContextSingleton().getContext(), android.R.layout.simple_spinner_item, arrayBIC);
        bankBIC.setAdapter(bicAdapter);
        bankBIC.setOnItemClickListener((adapterView, view, i, l) -> {
            // BIC mode is on only when the chosen entry is the literal "BIC". The flag and the
            // displayed text change only when a credit beneficiary exists, and the text is set
            // with filtering off so the dropdown does not reopen.
            final boolean isBIC = arrayBIC[i].equals("BIC");
            if (getNewTransferModel().getCreditBeneficiary() != null) {
                getNewTransferModel().getCreditBeneficiary().setBic(isBIC);
                bankBIC.setText(arrayBIC[i], false);
            }
        });

        // Beneficiary Country
        beneficiaryCountry.setAdapter(bankCountryAdapter);
        // Picking a beneficiary country updates only the beneficiary country; the bank country and
        // the form layout stay as they are.
        beneficiaryCountry.setOnItemClickListener((adapterView, view, i, l) -> {
            SetBeneficiaryCountry(countryList.get(i));
        });
    }

    /**
     * When user press next button, check the form and validate the credit beneficiary
     */
    private void nextAction() {
        // Also reached from findCreditAccountInsideBeneficiaries, so the flag from setNextButton
        // guards that path too.
        if (nextAction) {
            // The loader shown here is hidden on each error outcome and by the BIC callbacks.
            if (getActivity() != null)
                ((TransferActivity) getActivity()).showLoader();
            // Check form validity
            Boolean valid = true;
            SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
            // Starts as changed only in MYBENEFICARY2 when the stored beneficiary name differs
            // case-insensitively from the name field.
            Boolean hasChanged = currentCategory == PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY2 &&
                    creditBeneficiary != null &&
                    creditBeneficiary.getName() != null &&
                    !creditBeneficiary.getName().equalsIgnoreCase(beneficiaryName.getText().toString());
            SPMCountry country = null;
            // Validation needs the country list; an empty list goes to the generic error dialog at
            // the end.
            if (countryList != null && countryList.size() > 0) {
                // The bank country is found by label, ignoring case; if nothing matches, country
                // stays null and no BIC check is made.
                final String str = bankCountry.getEditableText().toString();
                for (SPMCountry c : countryList) {
                    if (c.getLabel().equalsIgnoreCase(str)) {
                        country = c;
                        break;
                    }
                }
                // True when the transfer rules list the bank country's ISO code as a country with
                // an empty bank code; it is false without a selected contract model or a country.
                // Its only effect is to skip BIC validation.
                boolean isBankCodeEmptyCountry = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null && country != null ? SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getTransferRules().getBankCodeEmptyCountries().contains(country.getISOCode()) : false;
                // Account number
                if (bankAccount.getText() != null) {
                    // Check Iban
                    if (bankAccount.getText().toString().isEmpty()) {
                        // An empty account field makes the form invalid.
                        bankAccount.setError(view.getContext().getString(R.string.payment_error_account_number_required));
                        valid = false;
                    }
                }
                // Spaces are removed on both sides before the case-insensitive compare, so "BE12
                // 34" against a debit IBAN "be1234" counts as the same account. When the debit
                // IBAN is missing, the comparison is against "", which flags only an empty field.
                if(bankAccount.getText().toString().replaceAll(" ", "").equalsIgnoreCase((getNewTransferModel().getDebitAccount() != null && getNewTransferModel().getDebitAccount().getIbanAccount() != null ? getNewTransferModel().getDebitAccount().getIbanAccount().replaceAll(" ", "") : ""))){
                    bankAccount.setError(view.getContext().getString(R.string.payment_error_same_account));
                    valid = false;
                }
                // In IBAN format only the account is validated here; bank code, name, city and
                // beneficiary name are not checked in this branch, and the name length is enforced
                // only by setNextButton.
                if (creditBeneficiary != null && creditBeneficiary.getIbanFormat()) {
                    if (!controller.isValidIBAN(bankAccount.getText().toString())) {
                        bankAccount.setError(view.getContext().getString(R.string.payment_error_iban_invalid));
                        valid = false;
                    } else if (bankAccount.getText() != null &&
                            !hasChanged &&
                            (creditBeneficiary.getAccount() == null ||
                            creditBeneficiary.getAccount().replaceAll(" ", "").equalsIgnoreCase(bankAccount.getText().toString().replaceAll(" ", "")))
                    ) {
                        // An unchanged name and an account equal to the stored one, ignoring
                        // spaces and case, or no stored account at all, counts as no change.
                        hasChanged = false;
                    } else {
                        // Otherwise a valid IBAN that differs from the stored account, or a
                        // renamed beneficiary, marks the beneficiary as changed.
                        hasChanged = true;
                    }
                } else {
                    // Bank CODE
                    if (bankCode.getText() != null) {
                        // Check Bank Code
                        if (bankCode.getText().length() == 0) {
                            // In non-IBAN format the bank code, bank name, bank city and
                            // beneficiary name are each required.
                            bankCode.setError(view.getContext().getString(R.string.payment_error_bank_code_required));
                            valid = false;
                        }
                    }
                    // Bank NAME
                    if (bankName.getText() != null) {
                        // Check Bank Name
                        if (bankName.getText().length() == 0) {
                            bankName.setError(view.getContext().getString(R.string.payment_error_bank_name_required));
                            valid = false;
                        }
                    }
                    // Bank CITY
                    if (bankCity.getText() != null) {
                        // Check Bank city
                        if (bankCity.getText().length() == 0) {
                            bankCity.setError(view.getContext().getString(R.string.payment_error_bank_city_required));
                            valid = false;
                        }
                    }
                    // Beneficiary NAME
                    if (beneficiaryName.getText() != null) {
                        // check if beneficiary name is empty
                        if (beneficiaryName.getText().length() == 0) {
                            // An empty name also fails the length check below, whose error
                            // replaces this one.
                            beneficiaryName.setError(view.getContext().getString(R.string.payment_error_name_required));
                            valid = false;
                        }
                        // check if beneficiary name  is long enough
                        if (beneficiaryName.getText().length() < 3) {
                            // Names of one or two characters are refused here as well as by
                            // setNextButton.
                            beneficiaryName.setError(view.getContext().getString(R.string.payment_error_name_min_char));
                            valid = false;
                        }
                    }

                    // Fields are copied into the beneficiary only on focus loss, so a bank code,
                    // name or city still being edited is caught here by a case-insensitive
                    // comparison with the stored value.
                    if (valid) {
                        if (hasChanged
                                || (creditBeneficiary != null && !bankCode.getText().toString().equalsIgnoreCase(creditBeneficiary.getBankCode()))
                                || (creditBeneficiary != null && !bankName.getText().toString().equalsIgnoreCase(creditBeneficiary.getBankName()))
                                || (creditBeneficiary != null && !bankCity.getText().toString().equalsIgnoreCase(creditBeneficiary.getBankCity()))
                        )
                            hasChanged = true;
                        else
                            hasChanged = false;
                    }

                }

                // Set true if something has changed OR previous value true if hasnt changed
                getNewTransferModel().setBeneficiaryHasChanged(hasChanged ? true:getNewTransferModel().getBeneficiaryHasChanged());

                // Validate the beneficiary if the form is valid
                if (valid && creditBeneficiary != null) {
                    // In BIC mode, with a matching bank country, the code is checked locally first,
                    // and only a locally valid code is sent to the remote check. Each outcome hides
                    // the loader that was shown at the start.
                    if (creditBeneficiary.getBic() && !isBankCodeEmptyCountry && country != null) {
                        // The local check runs first; the remote check is made only for a locally
                        // valid code.
                        if (!controller.isValidBic(bankCode.getText().toString(), country.getISOCode())) {
                            ((TransferActivity) getActivity()).hideLoader();
                            handleInvalidBIC(country);
                        } else {
                            final SPMCountry selectedCountry = country;
                            SPMCallBackWithoutResponse fetchResultKO = () -> {
                                ((TransferActivity) getActivity()).hideLoader();
                                handleInvalidBIC(selectedCountry);
                            };
                            SPMCallBackWithoutResponse fetchResultOK = () -> {
                                ((TransferActivity) getActivity()).hideLoader();
                                controller.validBeneficiary(creditBeneficiary);
                            };
                            // On remote success the controller validates the beneficiary; on
                            // failure the BIC error is shown.
                            if (bankCode.getText() != null)
                                transfertController.validateBIC(bankCode.getText().toString(), fetchResultOK, fetchResultKO);
                        }
                    } else {
                        // Outside BIC mode, for an empty-bank-code country or with no matching
                        // country, the beneficiary is validated directly with no BIC check.
                        controller.validBeneficiary(creditBeneficiary);
                    }
                } else {
                    // there is one or more error
                    ((TransferActivity) getActivity()).hideLoader();
                    // Besides the field errors set above, an invalid form also shows the generic
                    // technical error dialog.
                    if (getActivity() != null) {
                        AlertDialog alertDialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                }
            } else {
                // country have not finished to load
                AlertDialog alertDialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
                // Reached when the country list is empty.
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Set all the view correctly for either for using iban or not
     * - Set iban and other value
     * - Set correct default value (for iban it is deductable)
     * - Set listener if user make conversion
     */
    private void setIBANSpinner() {

        // By default both entries, the literal "IBAN" and the localized "other" label, are
        // offered.
        String[] arrayFull = new String[]{"IBAN", view.getContext().getString(R.string.payment_other_other)};
        String[] arrayIBAN = arrayFull;

        // The controller's IBAN type narrows the choice; IBAN_ONLY and OTHER_ONLY each leave a
        // single entry.
        switch (controller.getIBANType()) {
            case IBAN_ONLY:
                arrayIBAN = new String[]{"IBAN"};
                break;
            case OTHER_ONLY:
                String[] arrayOther = new String[]{view.getContext().getString(R.string.payment_other_other)};
                arrayIBAN = arrayOther;
                break;
            default:
                break;
        }

        ArrayAdapter<String> otherAdapter = new ArrayAdapter<String>(getSPMContextImpl().getContextSingleton().getContext(), android.R.layout.simple_spinner_item, arrayIBAN);
        bankIBAN.setAdapter(otherAdapter);

        // With a single entry there is nothing to choose, so the dropdown stops responding to
        // clicks.
        if (arrayIBAN.length < 2) {
            bankIBAN.setClickable(false);
        } else
            bankIBAN.setClickable(true);
        // The listener captures this local array, while the field copy lets initForm and
        // setNextButton read the same options later.
        final String[] finalAllForm = arrayIBAN;
        this.finalArrayIBAN = arrayIBAN;
        // The first entry is shown with filtering off. For BOTH that is "IBAN", so initForm
        // switches to index 1 afterwards when the beneficiary is not in IBAN format.
        bankIBAN.setText(otherAdapter.getItem(0), false);

        // Check if the selected text match iban
        bankIBAN.setOnItemClickListener((adapterView, view, i, l) -> {
            bankIBAN.setText(finalAllForm[i], false);

            // IBAN mode is on only when the chosen entry is the literal "IBAN".
            boolean isIBAN = finalAllForm[i].equals("IBAN");
            // Only a real format change resets the account, both in the beneficiary and in the
            // field. Choosing IBAN then puts the controller's country code into the field as a
            // prefix.
            if (getNewTransferModel().getCreditBeneficiary() != null && getNewTransferModel().getCreditBeneficiary().getIbanFormat() != isIBAN) {

                getNewTransferModel().getCreditBeneficiary().setIbanFormat(isIBAN);
                getNewTransferModel().getCreditBeneficiary().setAccount("");
                if (bankAccount.getText() != null)
                    bankAccount.getText().clear();
                if (isIBAN) {
                    // set the default IBAN country code
                    bankAccount.setText(controller.getCountryCodeUsedForIBAN());
                }
            }
            // The bank blocks are shown or hidden and the conversion prompt re-evaluated on every
            // pick, even when the format did not change.
            initIBANForm(isIBAN);
            convertIban();

        });
    }

    /**
     * Set bank country, bank code and beneficiary country
     * Display the correct form and set associate listener
     *
     * @param country SPMCountry
     */
    private void initFormWithCountry(SPMCountry country) {
        // Errors are cleared, then both countries are set from the choice before the IBAN prefix
        // is decided.
        final SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
        cleanFormError();
        this.SetBankCountry(country);
        this.SetBeneficiaryCountry(country);

        // When IBAN is allowed (IBAN_ONLY or BOTH) and the field does not contain the controller's
        // country code anywhere, the field is reset to that code and the beneficiary switches to
        // IBAN format.
        if ((controller.getIBANType() == CreditSubFragmentController.SPMIBANType.IBAN_ONLY || controller.getIBANType() == CreditSubFragmentController.SPMIBANType.BOTH) && (bankAccount.getText() != null && !bankAccount.getText().toString().contains(controller.getCountryCodeUsedForIBAN()))) {
            bankAccount.setText(controller.getCountryCodeUsedForIBAN());
            // The cursor is moved after the prefix only when the field has focus.
            if (bankAccount.hasFocus())
                bankAccount.setSelection(bankAccount.getText().length());
            if (creditBeneficiary != null)
                creditBeneficiary.setIbanFormat(true);
        } else {
            if (creditBeneficiary != null) creditBeneficiary.setIbanFormat(false);
        }
        // initForm then rebuilds the IBAN dropdown and fills the fields from the beneficiary.
        initForm();
    }

    /**
     * Set bank form ( with only value for country and bic ):
     * - Set default country base on user information
     * - Set correct iban current
     * - If the beneficiary is already set, sets all values
     */
    private void initForm() {
        cleanFormError();
        final SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();

        // SetBeneficiaryCountry writes back into the beneficiary, so matches later in this loop
        // compare against the country it has just set.
        for (SPMCountry country : countryList) {

            if (country.getISOCode() != null && creditBeneficiary != null) {
                // If value of beneficiary is already set, set each fields
                if (country.getISOCode().equals(creditBeneficiary.getBankCountryCode())) {
                    // A country whose ISO code equals the beneficiary's bank country code sets
                    // both the bank country and the beneficiary country.
                    SetBankCountry(country);
                    SetBeneficiaryCountry(country);
                }
                // no beneficiary country: use the bank country
                if (creditBeneficiary.getCountry() == null) {
                    // Without a stored beneficiary country, the beneficiary country follows the
                    // bank country; otherwise it is matched by its own code.
                    if (country.getISOCode().equals(creditBeneficiary.getBankCountryCode())) {
                        SetBeneficiaryCountry(country);
                    }
                } else if (country.getISOCode().equals(creditBeneficiary.getCountryCode())) {
                    SetBeneficiaryCountry(country);
                }
            }
        }
        // Rebuilt before the fields are filled so that finalArrayIBAN holds the current options
        // when indexed below.
        setIBANSpinner();
        if (creditBeneficiary != null) {
            // Index 1 (the "other" entry) is read only for BOTH, the one type with two entries;
            // every other case shows index 0.
            if (controller.getIBANType() == CreditSubFragmentController.SPMIBANType.BOTH && !creditBeneficiary.getIbanFormat()) {
                bankIBAN.setText(finalArrayIBAN[1], false);
            } else {
                bankIBAN.setText(finalArrayIBAN[0], false);
            }
            // Setting the text runs the name watcher, which applies the length and character rules
            // and re-evaluates the next button.
            beneficiaryName.setText(creditBeneficiary.getName());
            // The bank blocks follow the stored format: hidden for IBAN, shown otherwise.
            initIBANForm(creditBeneficiary.getIbanFormat());
            if (creditBeneficiary.getIbanFormat()) {
                // A stored IBAN is displayed in its formatted, grouped form.
                if (creditBeneficiary.getAccount() != null)
                    bankAccount.setText(SPMTextFormat.IBANFormat(creditBeneficiary.getAccount()));

            } else {
                // In non-IBAN format all the bank fields are filled from the stored beneficiary.
                bankAccount.setText(creditBeneficiary.getAccount());
                bankCode.setText(creditBeneficiary.getBankCode());
                bankName.setText(creditBeneficiary.getBankName());
                bankCity.setText(creditBeneficiary.getBankCity());

                // The BIC dropdown shows the stored flag; the setBic calls write back the same
                // value.
                if (creditBeneficiary.getBic()) {
                    bankBIC.setText(arrayBIC[0], false);
                    creditBeneficiary.setBic(true);
                } else {
                    bankBIC.setText(arrayBIC[1], false);
                    creditBeneficiary.setBic(false);
                }
                // Runs after the account is filled so the conversion prompt reflects the restored
                // account.
                convertIban();
            }

        }

        // The button state is decided only after every field is filled.
        setNextButton();
    }

    /**
     * Display the correct bank country
     *
     * @param country SPMCountry
     */
    private void SetBankCountry(SPMCountry country) {
        // The label is always displayed, but it is written into the beneficiary only when one
        // exists.
        final SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
        bankCountry.setText(country.getLabel(), false);
        if (creditBeneficiary != null) {
            creditBeneficiary.setBankCountry(country.getLabel());
            String str = country.getISOCode();
            // A null ISO code leaves the beneficiary's previous bank country code in place.
            if (str != null)
                creditBeneficiary.setBankCountryCode(str);
        }
    }

    /**
     * Display the correct beneficiary country
     *
     * @param country SPMCountry
     */
    private void SetBeneficiaryCountry(SPMCountry country) {

        // Unlike SetBankCountry, this writes the country code even when it is null.
        SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
        beneficiaryCountry.setText(country.getLabel(), false);
        if (creditBeneficiary != null) {
            creditBeneficiary.setCountry(country.getLabel());
            creditBeneficiary.setCountryCode(country.getISOCode());
        }
    }

    /**
     * Display the convert iban popin according to the current bank country and compte
     */
    private void convertIban() {

        // Hidden first so that a prompt from an earlier account disappears when the conditions
        // below no longer hold.
        convertContainer.setVisibility(View.GONE);

        final SPMTransferBeneficiary creditBeneficiary = getNewTransferModel().getCreditBeneficiary();
        // If beneficiary is using iban format or the iban field is null, no need to show the popin
        if (creditBeneficiary != null && !creditBeneficiary.getIbanFormat() && creditBeneficiary.getAccount() != null && !creditBeneficiary.getAccount().isEmpty()) {
            // Conversion is offered only for a non-IBAN beneficiary with a non-empty account whose
            // format check for its bank country passes.
            boolean isValid = false;
            // Check if conversion is currently implemented for this bank country
            if (creditBeneficiary.getBankCountry() != null && creditBeneficiary.getAccount() != null) {
                // Only the "BE", "FR" and "LU" bank country codes have a check; any other code
                // leaves isValid false and shows no prompt.
                switch (creditBeneficiary.getBankCountryCode()) {
                    case "BE":
                        isValid = getNewTransferModel().checkBE(creditBeneficiary.getAccount());
                        break;
                    case "FR":
                        isValid = getNewTransferModel().checkFR(creditBeneficiary.getAccount());
                        break;
                    case "LU":
                        isValid = getNewTransferModel().checkNUF(creditBeneficiary.getAccount());
                        break;
                    default:
                        break;
                }
            }
            if (isValid) {
                String iban = "";
                // The controller converts the stored account, and the question shows the result in
                // grouped IBAN form.
                if (creditBeneficiary.getAccount() != null)
                    iban = controller.convertToIBAN(creditBeneficiary.getAccount());

                convertContainer.setVisibility(View.VISIBLE);
                convertQuestion.setText(String.format(view.getContext().getString(R.string.payment_other_convert_iban_question_format), SPMTextFormat.IBANFormat(iban)));
                // set onclick
                final String ibanForClick = iban;

                // Declining only hides the prompt and leaves the beneficiary unchanged.
                noConvertButton.setOnClickListener(view -> {
                    convertContainer.setVisibility(View.GONE);
                });
                // Accepting switches the beneficiary to IBAN format, turns BIC off and stores the
                // converted IBAN as the account.
                convertButton.setOnClickListener(view -> {
                    if (getNewTransferModel().getCreditBeneficiary() != null) {
                        getNewTransferModel().getCreditBeneficiary().setIbanFormat(true);
                        getNewTransferModel().getCreditBeneficiary().setBic(false);
                        getNewTransferModel().getCreditBeneficiary().setAccount(ibanForClick);
                    }
                    convertContainer.setVisibility(View.GONE);
                    bankAccount.setText(SPMTextFormat.IBANFormat(ibanForClick));
                    // Rebuilding the dropdown makes it show its first entry again, then the button
                    // state is re-evaluated with the new account.
                    setIBANSpinner();
                    setNextButton();
                });
            }
        }
    }

    /**
     * Display the correct form according to if the user is using IBAN or not
     *
     * @param isIbanForm boolean
     */
    private void initIBANForm(boolean isIbanForm) {
        if (isIbanForm) {
            // IBAN format turns BIC mode off, and the bank code, name and city blocks are hidden.
            if (getNewTransferModel().getCreditBeneficiary() != null)
                getNewTransferModel().getCreditBeneficiary().setBic(false);
            otherForm1.setVisibility(View.GONE);
            otherForm2.setVisibility(View.GONE);
            otherForm3.setVisibility(View.GONE);
        } else {
            otherForm1.setVisibility(View.VISIBLE);
            otherForm2.setVisibility(View.VISIBLE);
            otherForm3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remove all errors from each field
     */
    private void cleanFormError() {
        // Clears every field error at once, before a country change or reinitialisation.
        bankAccount.setError(null);
        bankCode.setError(null);
        bankName.setError(null);
        bankCity.setError(null);
        beneficiaryName.setError(null);
    }


    /**
     * Display the correct form with default setting
     * - Set default countries
     * - Set default BIC
     */
    private void cleanForm() {
        cleanFormError();
        for (SPMCountry country : countryList) {
            // The controller's default country is found by ISO code, ignoring case, and sets both
            // the bank and beneficiary countries.
            if (country.getISOCode().equalsIgnoreCase(controller.getDefaultCountry().getISOCode())) {
                SetBankCountry(country);
                SetBeneficiaryCountry(country);
            }
        }
        // BIC is the default choice for the bank code.
        bankBIC.setText(arrayBIC[0], false);

        // The form opens with the conversion prompt and the bank blocks hidden, which is the IBAN
        // layout.
        convertContainer.setVisibility(View.GONE);
        otherForm1.setVisibility(View.GONE);
        otherForm2.setVisibility(View.GONE);
        otherForm3.setVisibility(View.GONE);

        // Clearing the fields runs their text watchers, so errors and the next button are updated
        // as each one empties.
        if (bankAccount.getText() != null)
            bankAccount.getText().clear();
        if (bankCode.getText() != null)
            bankCode.getText().clear();
        if (bankName.getText() != null)
            bankName.getText().clear();
        if (bankCity.getText() != null)
            bankCity.getText().clear();
        if (beneficiaryName.getText() != null)
            beneficiaryName.getText().clear();

        // The account field starts with the controller's country code as an IBAN prefix.
        bankAccount.setText(controller.getCountryCodeUsedForIBAN());
        // Rebuilt last so the dropdown shows its first entry and setNextButton sees it
        // initialised.
        setIBANSpinner();
        setNextButton();
    }

    /**
     * Change the state of the next button (enable or disable)
     */
    private void setNextButton() {
        // Starts as allowed; each failing rule below turns it off, so every rule must pass.
        nextAction = true;

        // Text form is empty
        if (bankAccount.getText() != null && bankAccount.getText().length() == 0) {
            // An empty account blocks the next step.
            nextAction = false;
        }
        // The beneficiary name must be 3 to 35 characters. For example, "Al" blocks the button, as
        // does a 36-character name.
        if (beneficiaryName.getText() != null && beneficiaryName.getText().length() < 3) {
            nextAction = false;
        }
        if (beneficiaryName.getText().length() > 35) {
            nextAction = false;
        }
        // IBAN spinner is initialised
        if (finalArrayIBAN != null) {
            // if other is selected
            if (bankIBAN.getEditableText() != null && bankIBAN.getEditableText().length() > 0 && bankIBAN.getEditableText().toString().equalsIgnoreCase("IBAN") != true) {

                // Text form is empty
                if (bankCode.getText() != null && bankCode.getText().length() == 0) {
                    // Once the IBAN dropdown exists and shows anything other than "IBAN" (ignoring
                    // case), the bank code, bank name and bank city are also required. For
                    // example, "other" with an empty city blocks the button.
                    nextAction = false;
                }
                if (bankName.getText() != null && bankName.getText().length() == 0) {
                    nextAction = false;
                }
                if (bankCity.getText() != null && bankCity.getText().length() == 0) {
                    nextAction = false;
                }
            }
        }

        // The button's enabled state mirrors the flag that nextAction() checks.
        if (nextAction) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Returns the new transfer model
     *
     * @return SPMNewTransferModel
     */
    private SPMNewTransferModel getNewTransferModel() {
        // Every read goes to the shared singleton, so form values and flags stay there across
        // steps and reloads of this fragment.
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    /**
     * Create a list of the beneficiary type
     *
     * @return List<BeneficiaryType>
     */
    private List<BeneficiaryType> getBeneficiariesItems() {
        // The order here fixes the spinner positions that bindView maps: 0 for own accounts, 1 for
        // beneficiaries and 2 for other.
        List<BeneficiaryType> listBeneficiariesItems = new ArrayList<>();
        listBeneficiariesItems.add(new BeneficiaryType(getResources().getString(R.string.payment_new_my_accounts), R.drawable.icon_bnp_black));
        listBeneficiariesItems.add(new BeneficiaryType(getResources().getString(R.string.payment_new_beneficiaires_accounts), R.drawable.beneficiaries_black));
        listBeneficiariesItems.add(new BeneficiaryType(getResources().getString(R.string.payment_new_other_account), R.drawable.tiers_black));
        return listBeneficiariesItems;
    }

    /**
     * Set credit account reference
     *
     * @param creditAccountReference String
     */
    public void setCreditAccountReference(String creditAccountReference) {
        // Only takes effect if set before the own-account list finishes loading; null brings back
        // the normal list display.
        this.creditAccountReference = creditAccountReference;
    }

    /**
     * Uses the given view's window token, and does nothing when the fragment is detached.
     */
    private void hideKeyboard(View view) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void handleInvalidBIC(SPMCountry country) {
        // Logs the code and the country's ISO code under a fixed key before marking the bank code
        // field invalid.
        if (bankCode.getText() != null)
            getSPMContext().getApplicativeConstants().log("BIC_NOT_VALID", bankCode.getText().toString() + " / " + country.getISOCode());
        bankCode.setError(view.getContext().getString(R.string.payment_error_bic_invalid));
    }

    /**
     * Sends a tracking event when a credit account or beneficiary is chosen. currentCategory must
     * still be set when it runs, because its name goes into the payload.
     */
    private void trackAccountSelectedAction(){
        // One-off transfers and standing orders send the same event with different form and page
        // names.
        if(SPMMainModelBusLine.Companion.getInstance().getNewTransferModel().getTransferIsUnique()){
            //TRACKING
            HashMap<String,String> contextData = new HashMap<>();
            contextData.put("section.name","list_account_credit");
            contextData.put("form.name","transfer");
            contextData.put("transaction.type", currentCategory.name());
            contextData.put("button.name","select_credit_account");

            AdobeTrackingDataClass infos = new AdobeTrackingDataClass(
                    "transfer_form",
                    "transfer",
                    "transfer_step2_select_credit_account",
                    "select_credit_account",
                    contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on an ACCOUNT TO CREDIT", infos);
        }else{
            //TRACKING
            HashMap<String,String> contextData = new HashMap<>();
            contextData.put("section.name","list_account_credit");
            contextData.put("form.name","standing_order");
            contextData.put("transaction.type", currentCategory.name());
            contextData.put("button.name","select_credit_account");

            AdobeTrackingDataClass infos = new AdobeTrackingDataClass(
                    "standing_order_form",
                    "standing_order",
                    "standing_order_step2_select_credit_account",
                    "select_credit_account",
                    contextData, BusinessLineToTrack.BOTH);
            AdobeTracking.INSTANCE.trackAction("Click on an ACCOUNT TO CREDIT", infos);
        }
    }

    /**
     * Static accessor for the fragment's tag string.
     */
    public static String TAG() {
        return TAG;
    }
}
