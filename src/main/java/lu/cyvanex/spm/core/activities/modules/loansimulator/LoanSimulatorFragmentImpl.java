/*
 * Runs a loan simulation screen: the user picks a loan purpose in a spinner, sets an amount and a
 * duration through paired edit fields and seek bars, and gets a monthly payment, rate and cost
 * breakdown. Spinner position 0 maps to the PRET_IMMO type and every other position to PRET_PERSO;
 * that type is kept in the controller singleton, and it selects which model, which pair of seek
 * bars and which texts are used. Simulations go through controller.makeLoanSimulation, and the
 * controller reports back through the LoanSimulatorWidget callbacks (loadedData, refreshContent,
 * showCalulatorResult, showError, showLoaders, hideLoader, resetUI). Shared state lives in the
 * SPMMainModelBusLine singleton, which holds both models and the LoanCalculatorData. The loading
 * flag mutes the listeners while fields are filled from code, and four editing flags record
 * whether a field or its seek bar was the last to change, so values are copied in one direction
 * only.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.dashboard.widgets.loansimulator.LoanSimulatorSpinnerAdapter;
import lu.cyvanex.spm.core.activities.modules.dashboard.widgets.loansimulator.LoanSimulatorSpinnerItem;
import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.UI.SPMButton;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.controllers.modules.loansimulator.LoanSimulatorControllerImpl;
import lu.cyvanex.spm.data.controllers.modules.loansimulator.LoanSimulatorWidget;
import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorData;
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulationCost;
import lu.cyvanex.spm.data.models.LoanSimulatorModel;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorPersoType;
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorType;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.network.logError.LogError;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

/**
 * Acts as the widget the loan simulator controller drives, and as the click listener for the help
 * button, the contact button, the legal disclaimer text and the phone layout.
 */
public class LoanSimulatorFragmentImpl extends SPMFragment implements LoanSimulatorWidget, View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the DTO in the fragment arguments.
     */
    private static final String ARG_LOAN_SIMULATOR_DTO = "ARG_LOAN_SIMULATOR_DTO";

    @Nullable
    private ViewGroup view;
    @Nullable View mainview;
    RelativeLayout loaderView;
    @Nullable
    Spinner loanTypeSpinner;
    @Nullable private LoanSimulatorSpinnerAdapter loanSpinnerAdapter;
    /**
     * Spinner position of the selected loan purpose, or -1 while unset. It is compared with
     * LoanSimulatorPersoType values (REALESTATE, CAR), so spinner positions and those values must
     * stay equal.
     */
    private Integer loanWidgetDropdownPosition = -1;
    /**
     * Last amount and duration as strings, used by makeLoanSimulation when the edit fields are
     * empty. An empty string means unset; loadedData fills it with the model defaults.
     */
    private String loanWidgetAmount = "";
    private String loanContactMonth = "";
    /**
     * True while restoring from saved contact infos. fillData then takes amount and duration from
     * LoanCalculatorData instead of defaults or cached strings, and clears the flag when it
     * finishes.
     */
    @Nullable private Boolean reset = false;
    /**
     * While true, the spinner, seek bar and editor listeners return early, and manageAmountChange
     * and manageMonthChange skip the simulation. doResume and setFields set it; loadedData,
     * refreshContent in reset mode and the end of fillData clear it.
     */
    @Nullable private Boolean loading = false;
    /**
     * Swallows the first spinner selection callback after the adapter is attached, so that
     * selection is not handled as a user choice.
     */
    @Nullable public Boolean firstLoad = false;
    /**
     * Singleton controller, also used by other screens; setActivity points it back at this
     * fragment on create and on each resume.
     */
    private LoanSimulatorControllerImpl controller =
            LoanSimulatorControllerImpl.getInstance();
    /**
     * Buffer shared by the duration label and both marketing text builders. Each call rebuilds it
     * in place, so its string must be taken before the next call.
     */
    private StringBuilder loanBuilder = new StringBuilder();
    @Nullable private TextView.OnEditorActionListener editorActionListener;
    /**
     * Editing flags: the edit-text flags are set by the text watchers and the seek-bar flags by
     * the seek bar listeners. manageAmountChange and manageMonthChange read them to pick the copy
     * direction, then clear the one they used.
     */
    private boolean amountEditTextEditing = false;
    private boolean amountSeekbarEditing = false;
    private boolean monthEditTextEditing = false;
    private boolean monthSeekbarEditing = false;
    /**
     * Keeps the "functionality unavailable" dialog from showing more than once; doResume sets it
     * back to false.
     */
    private boolean hasShownFunctionnalityNotAvailable = false;
    @Nullable private LoanSimulatorDTO loanSimulatorDTO;
    /**
     * The eleven cost breakdown views, hidden and shown together; only the real estate purpose
     * shows them.
     */
    @Nullable private ArrayList<View> realEstateInfoView;
    TextView amountTextView;
    TextView amountCurrencyTextView;
    EditText amountEditText;
    SeekBar realEstateAmountSeekbar;
    SeekBar privateAmountSeekbar;
    TextView monthUnitTextView;
    TextView monthAndYearTextview;
    EditText monthEditText;
    TextView monthTextView;
    SeekBar realEstateMonthSeekbar;
    SeekBar privateMonthSeekbar;
    TextView monthlyPaymentTextView;
    TextView monthlyPaymentValueTextView;
    TextView rateTextview;
    ImageButton helpButton;
    TextView pourcentageTextView;
    TextView youngTaegTextView;
    SPMButton contactMeButton;
    TextView numericalExample;
    TextView legalDisclaimerTextView;
    TextView marketingTextView;
    View phoneSeparatorView;
    ViewGroup phoneLayout;
    TextView phoneNumberTextView;
    TextView contactScheduleTextView;
    SwitchMaterial greenSwitch;
    TextView greenTextView;
    TextView totalOtherCost;
    TextView totalOtherCostValue;
    TextView interest;
    TextView interestValue;
    TextView commission;
    TextView commissionValue;
    TextView fee;
    TextView feeValue;
    View separator;
    TextView totalLoan;
    TextView totalLoanValue;

    /**
     * Stores the DTO in the arguments only when it is not null, so a null DTO leaves an empty
     * bundle.
     */
    public static LoanSimulatorFragmentImpl newInstance(LoanSimulatorDTO loanSimulatorDTO) {
        LoanSimulatorFragmentImpl fragment = new LoanSimulatorFragmentImpl();
        Bundle       bundle   = new Bundle();
        if (loanSimulatorDTO != null) {
            bundle.putParcelable(ARG_LOAN_SIMULATOR_DTO, loanSimulatorDTO);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds all views, picks the starting loan type and values from one of three cases, then
     * starts the controller and applies them through setFields. setLoanType runs before any later
     * getLoanModel call, because getLoanModel reads the controller's current type.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.loan_simulator_fragment, container, false);
        loaderView = view.findViewById(R.id.loan_simulator_fragment_loader_view);
        mainview = view.findViewById(R.id.loan_simulator_fragment_main_view);
        loanTypeSpinner = view.findViewById(R.id.loan_simulator_fragment_loan_type_spinner);
        amountTextView = view.findViewById(R.id.loan_simulator_fragment_amount_textview);
        amountCurrencyTextView = view.findViewById(R.id.loan_simulator_fragment_currency_textview);
        amountEditText = view.findViewById(R.id.loan_simulator_fragment_amount_edittext);
        realEstateAmountSeekbar = view.findViewById(R.id.loan_simulator_fragment_realestate_amount_seekBar);
        privateAmountSeekbar = view.findViewById(R.id.loan_simulator_fragment_private_amount_seekBar);
        monthUnitTextView = view.findViewById(R.id.loan_simulator_fragment_month_textview);
        monthAndYearTextview = view.findViewById(R.id.loan_simulator_fragment_month_value_textview);
        monthEditText = view.findViewById(R.id.loan_simulator_fragment_month_edittext);
        monthTextView = view.findViewById(R.id.loan_simulator_fragment_duration_textview);
        realEstateMonthSeekbar = view.findViewById(R.id.loan_simulator_fragment_realestate_month_seekBar);
        privateMonthSeekbar = view.findViewById(R.id.loan_simulator_fragment_private_month_seekBar);
        monthlyPaymentTextView = view.findViewById(R.id.loan_simulator_fragment_monthly_payment_textview);
        monthlyPaymentValueTextView = view.findViewById(R.id.loan_simulator_fragment_monthly_payment_value_textview);
        rateTextview = view.findViewById(R.id.loan_simulator_fragment_rate_textview);
        helpButton = view.findViewById(R.id.loan_simulator_fragment_help_button);
        pourcentageTextView = view.findViewById(R.id.loan_simulator_fragment_pourcentage_value_textview);
        youngTaegTextView = view.findViewById(R.id.loan_simulator_fragment_young_taeg_textview);
        contactMeButton = view.findViewById(R.id.loan_simulator_fragment_contact_me_button);
        numericalExample = view.findViewById(R.id.loan_simulator_fragment_numerical_example_textview);
        legalDisclaimerTextView = view.findViewById(R.id.loan_simulator_fragment_legal_disclaimer_textview);
        marketingTextView = view.findViewById(R.id.loan_simulator_fragment_marketing_textview);
        phoneSeparatorView = view.findViewById(R.id.loan_simulator_fragment_phone_separator);
        phoneLayout = view.findViewById(R.id.loan_simulator_fragment_phone_layout);
        phoneNumberTextView = view.findViewById(R.id.loan_simulator_fragment_phone_number_textview);
        contactScheduleTextView = view.findViewById(R.id.loan_simulator_fragment_contact_schedule_textview);
        greenTextView = view.findViewById(R.id.loan_simulator_fragment_green_textview);
        greenSwitch = view.findViewById(R.id.loan_simulator_fragment_green_switch);
        totalOtherCost = view.findViewById(R.id.loan_simulator_fragment_total_other_cost_textview);
        totalOtherCostValue = view.findViewById(R.id.loan_simulator_fragment_total_other_cost_value_textview);
        interest = view.findViewById(R.id.loan_simulator_fragment_interest_textview);
        interestValue = view.findViewById(R.id.loan_simulator_fragment_interest_value_textview);
        commission = view.findViewById(R.id.loan_simulator_fragment_commission_textview);
        commissionValue = view.findViewById(R.id.loan_simulator_fragment_total_commission_value_textview);
        fee = view.findViewById(R.id.loan_simulator_fragment_total_maintenance_textview);
        feeValue = view.findViewById(R.id.loan_simulator_fragment_total_maintenance_value_textview);
        separator = view.findViewById(R.id.loan_simulator_fragment_loan_disclaimer_separator);
        totalLoan = view.findViewById(R.id.loan_simulator_fragment_total_loan_textview);
        totalLoanValue = view.findViewById(R.id.loan_simulator_fragment_total_loan_value_textview);

        // These four views share onClick, which dispatches on the view id.
        helpButton.setOnClickListener(this);
        contactMeButton.setOnClickListener(this);
        legalDisclaimerTextView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        realEstateInfoView = new ArrayList<>();
        realEstateInfoView.add(totalOtherCost);
        realEstateInfoView.add(totalOtherCostValue);
        realEstateInfoView.add(interest);
        realEstateInfoView.add(interestValue);
        realEstateInfoView.add(commission);
        realEstateInfoView.add(commissionValue);
        realEstateInfoView.add(fee);
        realEstateInfoView.add(feeValue);
        realEstateInfoView.add(separator);
        realEstateInfoView.add(totalLoan);
        realEstateInfoView.add(totalLoanValue);

        controller.setActivity(this);
        firstLoad = true;
        // Restore case: saved contact infos exist. The saved spinner position picks the type:
        // position 0 gives PRET_IMMO, any other gives PRET_PERSO; for example, saved position 2
        // gives PRET_PERSO with dropdown position 2. getLoanModel in this condition reads whatever
        // type the controller singleton already holds.
        if(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getSavedContactInfos() != null && getLoanModel() != null) {
            LoanSimulatorType loanSimulatorType;
            if(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getPersonalLoanTypePosition() == 0) {
                loanSimulatorType = LoanSimulatorType.PRET_IMMO;
            } else {
                loanSimulatorType = LoanSimulatorType.PRET_PERSO;
            }
            loanSimulatorDTO = new LoanSimulatorDTO(loanSimulatorType,SPMMainModelBusLine.getInstance().getLoanCalculatordata().getPersonalLoanTypePosition(), "");
            setLoanType(loanSimulatorDTO.getLoanSimulatorType());
        }else if(SPMMainModelBusLine.getInstance().isGreenLoanDeepLink()){
            loanSimulatorDTO = new LoanSimulatorDTO(LoanSimulatorType.PRET_PERSO,LoanSimulatorPersoType.CAR.getValue(), "");
            setLoanType(loanSimulatorDTO.getLoanSimulatorType());
            loanWidgetAmount = loanSimulatorDTO.getAmount();
            firstLoad = false;
        } else {
            // Default case: the real estate purpose at spinner position 0.
            loanSimulatorDTO = new LoanSimulatorDTO(LoanSimulatorType.PRET_IMMO, 0, "");
            setLoanType(loanSimulatorDTO.getLoanSimulatorType());
            loanWidgetAmount = loanSimulatorDTO.getAmount();
        }
        loanWidgetDropdownPosition = loanSimulatorDTO.getDropDownPosition();
        // controller.onCreate runs after the controller type has been set by setLoanType;
        // setFields then sets loading and, when attached, calls doResume.
        controller.onCreate();
        setFields(loanSimulatorDTO);
        trackScreenState();
        return view;
    }

    /**
     * Builds the purpose spinner and installs the spinner, editor, seek bar, touch and switch
     * listeners. The contact button starts disabled and fillData enables it once a model is
     * available.
     */
    @Override
    public void bindView() {
        List<LoanSimulatorSpinnerItem> spinnerList = spinnerList();
        loanSpinnerAdapter = new LoanSimulatorSpinnerAdapter(
                getActivity(), R.layout.loan_simulator_item, spinnerList);
        loanTypeSpinner.setAdapter(loanSpinnerAdapter);
        loanSpinnerAdapter.setPositionSelected(loanWidgetDropdownPosition);
        loanTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips callbacks fired while fields are filled from code, and the single callback
                // that follows the first load.
                if(loading)return;
                if(firstLoad) {
                    firstLoad = false;
                    return;
                }
                loanSpinnerAdapter.setPositionSelected(i);
                // With && binding tighter than ||, this reads (i is 0 and type is PRET_PERSO) or
                // (i above 0 and type is PRET_IMMO): it is true only when the choice crosses
                // between real estate and personal, whose ranges differ. For example, with
                // PRET_PERSO and i = 3 the values are kept; with i = 0 they are cleared and the
                // loader is shown.
                if (i == 0 && LoanSimulatorType.PRET_PERSO.toString()
                        .equals(controller.getLoanType().toString()) || (i > 0 && LoanSimulatorType.PRET_IMMO.toString()
                        .equals(controller.getLoanType().toString()))){
                    showLoaders();
                    loanWidgetAmount = "";
                    loanContactMonth = "";
                    amountEditText.setText("");
                    monthEditText.setText("");
                    monthAndYearTextview.setVisibility(View.INVISIBLE);
                }
                loanWidgetDropdownPosition = i;
                // Saved in the calculator data so onCreateView can restore the same purpose later.
                SPMMainModelBusLine.getInstance().getLoanCalculatordata().setPersonalLoanTypePosition(i);
                setLoanType((i == 0) ? LoanSimulatorType.PRET_IMMO : LoanSimulatorType.PRET_PERSO);
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Treats Enter, an unknown key code or the IME Done action as a confirmation. It returns
        // true while loading to consume the event, and false otherwise so default editor handling
        // still runs.
        editorActionListener = (textView, i, keyEvent) -> {
            if (loading)return true;
            boolean isEnterKey;
            if (keyEvent != null) {
                 isEnterKey = keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN;
            }else {
                 isEnterKey = false;
            }
            if (isEnterKey || i == EditorInfo.IME_ACTION_DONE) {
                // First rounds the typed value through the model's progress mapping and runs a
                // simulation, then clamps both fields to their min and max and hides the keyboard.
                editTextValueChange(textView);
                manageTouchEventToHideKeyboard(textView);
            }
            return false;
        };
        setupEditText();
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
        onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            // Also fires on setProgress calls from code. It acts only when the edit field is not
            // the source: it marks the seek bar as the source and copies the progress into the
            // field. The simulation waits for onStopTrackingTouch.
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(loading) { return; }
                if (( seekBar == realEstateAmountSeekbar || seekBar == privateAmountSeekbar) && amountEditTextEditing == false) {
                    amountSeekbarEditing = true;
                    manageAmountChange();
                }

                if (( seekBar == realEstateMonthSeekbar || seekBar == privateMonthSeekbar) && monthEditTextEditing == false) {
                    monthSeekbarEditing = true;
                    manageMonthChange();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            // Runs one simulation when the thumb is released, not one per progress step.
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                if(loading) { return; }
                makeLoanSimulation(true, false, false);
            }
        };

        // On any touch, marks the touched seek bar as the only source and clears the other three
        // flags. It returns false so the seek bar still handles the touch.
        View.OnTouchListener seekBarTouchListener = (v,event)->{

            if(v == realEstateAmountSeekbar || v == privateAmountSeekbar){
                amountSeekbarEditing = true;
                monthSeekbarEditing = false;
                amountEditTextEditing = false;
                monthEditTextEditing = false;
            }

            if(v == realEstateMonthSeekbar || v == privateMonthSeekbar){
                monthSeekbarEditing = true;
                amountEditTextEditing = false;
                amountSeekbarEditing = false;
                monthEditTextEditing = false;
            }
            return false;
        };

        // The switch only has an effect on the CAR purpose. It stores the green flag on the model
        // and in the calculator data, then runs a new simulation.
        greenSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(loanWidgetDropdownPosition.equals(LoanSimulatorPersoType.CAR.getValue())){
                if(getLoanModel() != null) {
                    getLoanModel().setLoanGreen(isChecked);
                }
                updateViewIfGreenLoan(isChecked);
            }
        });

        realEstateAmountSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        realEstateAmountSeekbar.setOnTouchListener(seekBarTouchListener);
        privateAmountSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        privateAmountSeekbar.setOnTouchListener(seekBarTouchListener);
        realEstateMonthSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        realEstateMonthSeekbar.setOnTouchListener(seekBarTouchListener);
        privateMonthSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        privateMonthSeekbar.setOnTouchListener(seekBarTouchListener);
        setupKeyboardListener();
        // Stays disabled until fillData has a loaded model.
        contactMeButton.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        doResume();
    }

    /**
     * Sets loading first so the listeners stay quiet, then re-binds the controller. With saved
     * contact infos it goes straight to fillData in reset mode. Because loading is still true,
     * fillData only runs a simulation there. Otherwise the controller loads customer data, and
     * that result arrives through the widget callbacks.
     */
    private void doResume(){
        loading = true;
        controller.setActivity(this);
        amountEditText.setCursorVisible(false);
        monthEditText.setCursorVisible(false);
        hasShownFunctionnalityNotAvailable = false;
        if(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getSavedContactInfos()!=null) {
            reset = true;
            fillData();
        } else {
            controller.onResume();
            controller.loadInformationCustomerData(getSPMContextImpl());
        }
    }

    /**
     * Clears the DTO and both fields; loanWidgetAmount and loanContactMonth keep their values as
     * fallbacks. Emptying the fields runs the text watchers, which skip the range check on empty
     * text.
     */
    @Override
    public void onPause() {
        super.onPause();
        loanSimulatorDTO = null;
        amountEditText.setText("");
        monthEditText.setText("");
        controller.onPause();
    }

    /**
     * List order sets spinner positions: REALESTATE at 0, then CAR, DECO, FAMILY and OTHER.
     * showCalulatorResult and the contact click index this list with getValue(), so each type's
     * value must equal its position.
     */
    private List<LoanSimulatorSpinnerItem> spinnerList() {
        List<LoanSimulatorSpinnerItem> spinnerList = new ArrayList<>();
        spinnerList.add(new LoanSimulatorSpinnerItem(LoanSimulatorPersoType.REALESTATE,
                getResources().getString(R.string.personalLoan_type_loan_property)));
        spinnerList.add(new LoanSimulatorSpinnerItem(LoanSimulatorPersoType.CAR,
                getResources().getString(R.string.personalLoan_type_loan_car)));
        spinnerList.add(new LoanSimulatorSpinnerItem(LoanSimulatorPersoType.DECO,
                getResources().getString(R.string.personalLoan_type_loan_decorating)));
        spinnerList.add(new LoanSimulatorSpinnerItem(LoanSimulatorPersoType.FAMILY,
                getResources().getString(R.string.personalLoan_type_loan_family_event)));
        spinnerList.add(new LoanSimulatorSpinnerItem(LoanSimulatorPersoType.OTHER,
                getResources().getString(R.string.personalLoan_type_loan_other_personal_loan)));
        return spinnerList;
    }

    /**
     * A duration type of "month" (any case) shows the plural months unit; any other value shows
     * the plural years unit.
     */
    private void setMonthUnitTextView() {
        if (getLoanModel().getDurationType().equalsIgnoreCase("month")) {
            monthUnitTextView.setText(getResources().getString(R.string.personalLoan_details_loan_months_plural));
        } else {
            monthUnitTextView.setText(getResources().getString(R.string.personalLoan_details_loan_years_plural));
        }
    }

    /**
     * A non-empty rate is appended to the rate label through the taeg format string; null or empty
     * leaves the bare label.
     */
    private void setRateText(String taeg) {
        if (taeg != null && !taeg.isEmpty()) {
            rateTextview.setVisibility(View.VISIBLE);
            rateTextview.setText(getResources().getString(R.string.personalLoan_details_loan_rate)
                    + " " + getResources()
                    .getString(R.string.personalLoan_details_loan_taeg, taeg));
        } else {
            rateTextview.setVisibility(View.VISIBLE);
            rateTextview.setText(getResources().getString(R.string.personalLoan_details_loan_rate));
        }
    }

    /**
     * Adds a space and a percent sign, so "2.50" becomes "2.50 %".
     */
    private void setPourcentageText(String pourcentage){
        pourcentage = pourcentage + " %";
        pourcentageTextView.setText(pourcentage);
    }

    /**
     * Null or empty input leaves the young rate text blank but visible.
     */
    private void setYoungTaegText(String taeg) {
        if (taeg != null && !taeg.isEmpty()) {
            youngTaegTextView.setVisibility(View.VISIBLE);
            youngTaegTextView.setText(getResources().getString(R.string.personalLoan_details_loan_taeg, taeg));
        } else {
            youngTaegTextView.setVisibility(View.VISIBLE);
            youngTaegTextView.setText("");
        }
    }

    /**
     * Used when the calculator data has a young rate and the controller reports the best rate
     * available. It shows the help button and the young rate label, and puts the rate in its own
     * text view.
     */
    private void showYoungRate(String taeg) {
        helpButton.setVisibility(View.VISIBLE);
        setYoungTaegText(taeg);
        rateTextview.setVisibility(View.VISIBLE);
        rateTextview.setText(getResources().getString(R.string.personalLoan_details_loan_young_rate));
    }

    /**
     * Hides the help button and the separate young rate text, and shows the rate in the normal
     * rate label.
     */
    private void hideYoungRate(String taeg) {
        helpButton.setVisibility(View.GONE);
        youngTaegTextView.setVisibility(View.GONE);
        setRateText(taeg);
    }

    /**
     * Attaches one touch listener that returns false to the root and the main views, so touches go
     * on to each view's own handling.
     */
    private void setupKeyboardListener() {
        View.OnTouchListener onTouchListener = (view, event) -> false;
        view.setOnTouchListener(onTouchListener);
        mainview.setOnTouchListener(onTouchListener);
        loanTypeSpinner.setOnTouchListener(onTouchListener);
        amountTextView.setOnTouchListener(onTouchListener);
        amountCurrencyTextView.setOnTouchListener(onTouchListener);
        monthAndYearTextview.setOnTouchListener(onTouchListener);
        monthTextView.setOnTouchListener(onTouchListener);
        monthlyPaymentTextView.setOnTouchListener(onTouchListener);
        monthlyPaymentValueTextView.setOnTouchListener(onTouchListener);
        rateTextview.setOnTouchListener(onTouchListener);
        helpButton.setOnTouchListener(onTouchListener);
        pourcentageTextView.setOnTouchListener(onTouchListener);
        youngTaegTextView.setOnTouchListener(onTouchListener);
        contactMeButton.setOnTouchListener(onTouchListener);
    }

    /**
     * Clamps both fields into the model's range by writing the min or max back through its
     * progress. For example, with an amount min of 5000 a typed 1000 is replaced by the model's
     * value for getProgressForAmount(5000). Then it moves focus to the view and hides the
     * keyboard.
     */
    private void manageTouchEventToHideKeyboard(View view) {
        if(getLoanModel() != null){
            if(SPMUtils.parseStringToInt((unformatAmountForEdittext(amountEditText.getText().toString()))) < getLoanModel().getAmountMin() ){
                updateAmountEditTextValue(getLoanModel().getProgressForAmount(getLoanModel().getAmountMin()));
            }
            if(SPMUtils.parseStringToInt((unformatAmountForEdittext(amountEditText.getText().toString()))) > getLoanModel().getAmountMax()){
                updateAmountEditTextValue(getLoanModel().getProgressForAmount(getLoanModel().getAmountMax()));
            }

            if(SPMUtils.parseStringToInt((unformatAmountForEdittext(monthEditText.getText().toString()))) < getLoanModel().getDurationMin() ){
                updateMonthEditTextValue(getLoanModel().getProgressForMonth(getLoanModel().getDurationMin()));
            }
            if(SPMUtils.parseStringToInt((unformatAmountForEdittext(monthEditText.getText().toString()))) > getLoanModel().getDurationMax()){
                updateMonthEditTextValue(getLoanModel().getProgressForMonth(getLoanModel().getDurationMax()));
            }
        }
        view.requestFocus();
        hideKeyboard();
    }

    private void setupEditText() {
        amountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountEditText.setOnEditorActionListener(editorActionListener);
        // Shows the cursor and posts the move-to-end, so it runs after the field's own touch
        // handling has placed the cursor. It returns false so focus and the keyboard behave
        // normally.
        amountEditText.setOnTouchListener((view, event) -> {
            amountEditText.setCursorVisible(true);
            amountEditText.post(() -> amountEditText.setSelection(amountEditText.getText().length()));
            return false;
        });
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps typed amounts at the model's max, written unformatted. For example, with a
                // max of 100000, typing 250000 gives "100000". The watcher is removed around
                // setText so its own change does not re-enter it.
                if (!editable.toString().isEmpty()) {
                    if (getLoanModel() != null && Long.parseLong(unformatAmountForEdittext(editable.toString())) > getLoanModel().getAmountMax()) {
                        amountEditText.removeTextChangedListener(this);
                        amountEditText.setText(String.valueOf(getLoanModel().getAmountMax()));
                        amountEditText.setSelection(amountEditText.getText().length());
                        amountEditText.addTextChangedListener(this);
                    }
                }
                // Text written while a seek bar is the source does not mark the field as the
                // source, so seek bar updates are not copied back.
                if (!amountSeekbarEditing) {
                    amountEditTextEditing = true;
                }
            }
        });
        monthEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        monthEditText.setOnEditorActionListener(editorActionListener);
        monthEditText.setOnTouchListener((view, event) -> {
            monthEditText.setCursorVisible(true);
            monthEditText.post(() -> monthEditText.setSelection(monthEditText.getText().length()));
            return false;
        });
        monthEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Same cap for the duration, parsed directly since durations are written without
                // grouping.
                if (!editable.toString().isEmpty() && Long.parseLong(editable.toString()) > getLoanModel()
                        .getDurationMax()) {
                    monthEditText.removeTextChangedListener(this);
                    monthEditText.setText(String.valueOf(getLoanModel().getDurationMax()));
                    monthEditText.setSelection(monthEditText.getText().length());
                    monthEditText.addTextChangedListener(this);
                }
                if (!monthSeekbarEditing) {
                    monthEditTextEditing = true;
                }
            }
        });
    }

    /**
     * Hides the keyboard and cursors, then finishes at most one pending edit, the amount first.
     * Amounts above the max or below 0 become the max, amounts below the min become the min, and
     * anything else is reformatted. Each branch rewrites the text, which re-runs the watcher and
     * sets amountEditTextEditing again, so manageAmountChange takes its edit-field branch. Text
     * that does not parse is left as it is.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The amount field's window token is enough for both fields, since they share the
        // fragment's window.
        inputMethodManager.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
        amountEditText.setCursorVisible(false);
        monthEditText.setCursorVisible(false);
        if (amountEditTextEditing) {
            amountEditTextEditing = false;
            try {
                String unformatedString = unformatAmountForEdittext(amountEditText.getText().toString());
                if((Long.parseLong(unformatedString) > getLoanModel().getAmountMax()) || Long.parseLong(unformatedString) < 0){
                    amountEditText.setText(formatAmountForEditText(getLoanModel().getAmountMax()));
                }else{
                    if (Long.parseLong(unformatedString) < getLoanModel().getAmountMin()) {
                        amountEditText.setText(formatAmountForEditText(getLoanModel().getAmountMin()));
                    }else {
                        amountEditText.setText(formatAmountForEditText(Integer.parseInt(unformatedString)));
                    }
                }
                amountEditText.setSelection(amountEditText.getText().length());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if(!amountEditText.getText().toString().isEmpty()) {
                manageAmountChange();
            }
        } else if (monthEditTextEditing) {
            // A duration is only rewritten when out of range; one in range keeps its text.
            monthEditTextEditing = false;
            try {
                String month = monthEditText.getText().toString();
                if(Long.parseLong(month) > getLoanModel().getDurationMax() || Long.parseLong(month) < 0){
                    monthEditText.setText(String.valueOf(getLoanModel().getDurationMax()));
                }else {
                    if (Long.parseLong(month) < getLoanModel().getDurationMin()) {
                        monthEditText.setText(String.valueOf(getLoanModel().getDurationMin()));
                    }
                }
                monthEditText.setSelection(monthEditText.getText().length());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if(!monthEditText.getText().toString().isEmpty()) {
                manageMonthChange();
            }
        }
    }

    /**
     * Rounds the typed value through the model's progress mapping and back into the field, hides
     * the cursor, and then runs a user-driven simulation.
     */
    private void editTextValueChange(TextView textView) {
        if (textView == amountEditText) {
            updateAmountEditTextValue(getLoanModel().getProgressForAmountValue(
                    unformatAmountForEdittext(amountEditText.getText().toString())));
            amountEditText.setCursorVisible(false);
        }
        if (textView == monthEditText) {
            updateMonthEditTextValue(getLoanModel().getProgressForMonthValue(
                    monthEditText.getText().toString()));
            monthEditText.setCursorVisible(false);
        }
        makeLoanSimulation(true, false, false);
    }

    /**
     * Stores the green choice in the calculator data before simulating.
     */
    private void updateViewIfGreenLoan(Boolean isGreenLoan) {
        SPMMainModelBusLine.getInstance().getLoanCalculatordata().setGreenLoanType(isGreenLoan);
        makeLoanSimulation(true, false, false);
    }

    /**
     * The seek bar branch copies progress into the field and leaves the simulation to
     * onStopTrackingTouch. The field branch moves the seek bar and simulates unless loading.
     */
    private void manageAmountChange() {
        if (amountSeekbarEditing) {
            updateAmountEditTextValue(getAmountSeekbar().getProgress());
            // Cleared only after the update, so the watcher fired by setText still sees the seek
            // bar as the source and leaves the field flag unset.
            amountSeekbarEditing = false;
        } else if (amountEditTextEditing) {
            updateAmountSeekBarValue(getLoanModel().getProgressForAmountValue(
                    unformatAmountForEdittext(amountEditText.getText().toString())));
            amountEditTextEditing = false;
            if(!loading) {
                makeLoanSimulation(true, false, false);
            }
        }
    }

    /**
     * Converts progress into the model's amount and writes it with local grouping and no decimals;
     * a null model leaves the field unchanged.
     */
    private void updateAmountEditTextValue(int progress) {
        if(getLoanModel() == null) {
            return;
        }
        amountEditText.setText(formatAmountForEditText(getLoanModel().getAmountValueForProgress(progress)));
        amountEditText.setSelection(amountEditText.getText().length());
    }

    /**
     * Clamps to [0, max] by calling itself once: progress -3 becomes 0, and max + 5 becomes max.
     */
    private void updateAmountSeekBarValue(int progress) {
        if(getLoanModel() == null) {
            return;
        }
        if (progress >= 0 && progress <= getAmountSeekbar().getMax()) {
            getAmountSeekbar().setProgress(progress);
        } else if (progress < 0) {
            updateAmountSeekBarValue(0);
        } else if (progress > getAmountSeekbar().getMax()) {
            updateAmountSeekBarValue(getAmountSeekbar().getMax());
        }
    }

    /**
     * Same direction choice as manageAmountChange; the field branch also caches the duration text
     * for later simulations.
     */
    private void manageMonthChange() {
        if (monthSeekbarEditing) {
            updateMonthEditTextValue(getMounthSeekbar().getProgress());
            monthSeekbarEditing = false;
        } else if (monthEditTextEditing) {
            updateMonthSeekBarValue(getLoanModel().getProgressForMonthValue(monthEditText.getText().toString()));
            loanContactMonth = monthEditText.getText().toString();
            monthEditTextEditing = false;
            if(!loading) {
                makeLoanSimulation(true, false, false);
            }
        }
    }

    /**
     * Durations are written as plain integers, and the month/year label is refreshed with them.
     */
    private void updateMonthEditTextValue(int progress) {
        if(getLoanModel() == null) {
            return;
        }
        int value = getLoanModel().getMonthValueForProgress(progress);
        monthEditText.setText(value + "");
        updateMonthAndYears(value);
        monthEditText.setSelection(monthEditText.getText().length());
    }

    /**
     * A duration type of "month" shows a years-and-months label; otherwise getYearsFormatted hides
     * that label and updates the unit.
     */
    private void updateMonthAndYears(int value) {
        if (getLoanModel().getDurationType().equalsIgnoreCase("month")) {
            monthAndYearTextview.setVisibility(View.VISIBLE);
            monthAndYearTextview.setText(getMonthAndYearForNumberOfMonth(value));
        } else {
            getYearsFormatted(value);
        }
    }

    /**
     * Same clamping as updateAmountSeekBarValue, applied to the duration seek bar.
     */
    private void updateMonthSeekBarValue(int progress) {
        if(getLoanModel() == null) {
            return;
        }
        if (progress >= 0 && progress <= getMounthSeekbar().getMax()) {
            getMounthSeekbar().setProgress(progress);
        } else if (progress < 0) {
            updateMonthSeekBarValue(0);
        } else if (progress > getMounthSeekbar().getMax()) {
            updateMonthSeekBarValue(getMounthSeekbar().getMax());
        }
    }

    /**
     * Fills the screen from the loaded model, or only re-runs the simulation when called while
     * loading.
     */
    private void fillData() {
        amountEditText.setError(null);
        monthEditText.setError(null);
        // Reached from the doResume restore path: it only requests the simulation, and the later
        // loadedData call runs the full fill after clearing loading.
        if (loading) {
            makeLoanSimulation(false, false, reset);
            return;
        }

        if (getLoanModel() != null) {
            // Set again here so the setProgress and setText calls below do not start simulations
            // through the listeners.
            loading = true;
            if (SPMMainModelBusLine.getInstance().getLoanCalculatordata().hasYoungRate() && controller.isBestRateAvailable()) {
                showYoungRate(AmountFormatter.formatAmountWithoutCurrencyForLocal(getLoanModel().getTaeg(), 2));
            } else {
                hideYoungRate(AmountFormatter.formatAmountWithoutCurrencyForLocal(getLoanModel().getTaeg(), 2));
            }
            // On the CAR purpose, a green mobility rate of 0.0 hides the green option.
            if(loanWidgetDropdownPosition.equals(LoanSimulatorPersoType.CAR.getValue())){
                if(getLoanModel().getGreenMobilityRate() == 0.0f) {
                    greenTextView.setVisibility(View.GONE);
                    greenSwitch.setVisibility(View.GONE);
                }
            }
            // Three sources for starting values: saved calculator data in reset mode, then cached
            // strings when both are set, then model defaults. Each seek bar max is set before its
            // progress, so the progress is not clamped to an old max.
            if (reset) {
                getAmountSeekbar().setMax(getLoanModel().getAmoutSeekBarMax());
                getAmountSeekbar().setProgress(getLoanModel().getProgressForAmount(
                        SPMMainModelBusLine.getInstance().getLoanCalculatordata().getAmount()));
                amountEditText.setText(formatAmountForEditText(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getAmount()));
                getMounthSeekbar().setMax(getLoanModel().getMonthSeekBarMax());
                getMounthSeekbar().setProgress(getLoanModel().getProgressForMonth(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getDuration()));
                monthEditText.setText(SPMMainModelBusLine.getInstance().getLoanCalculatordata().getDuration() + "");
            } else if(!"".equals(loanWidgetAmount) && !"".equals(loanContactMonth)) {
                getAmountSeekbar().setMax(getLoanModel().getAmoutSeekBarMax());
                int amount = SPMUtils.parseStringToInt(loanWidgetAmount.trim());
                getAmountSeekbar().setProgress(getLoanModel().getProgressForAmount(amount));
                amountEditText.setText(formatAmountForEditText(amount));

                getMounthSeekbar().setMax(getLoanModel().getMonthSeekBarMax());
                // Progress here is the month count minus the minimum duration; for example, with a
                // minimum of 12, a cached "60" gives progress 48.
                getMounthSeekbar().setProgress(SPMUtils.parseStringToInt(loanContactMonth)-getLoanModel().getDurationMin());
                monthEditText.setText(loanContactMonth);
            } else {
                getAmountSeekbar().setMax(getLoanModel().getAmoutSeekBarMax());
                getAmountSeekbar().setProgress(getLoanModel().getProgressForAmount(getLoanModel().getAmountDefault()));
                amountEditText.setText(formatAmountForEditText(getLoanModel().getAmountDefault()));
                getMounthSeekbar().setMax(getLoanModel().getMonthSeekBarMax());
                getMounthSeekbar().setProgress(getLoanModel().getProgressForMonth(getLoanModel().getDurationDefault()));
                monthEditText.setText(getLoanModel().getDurationDefault() + "");
            }
            setMonthUnitTextView();
            contactMeButton.setEnabled(true);
            // Non-real-estate purposes regenerate the legal example and store it on the model
            // before the numerical example is read.
            if(!loanWidgetDropdownPosition.equals(LoanSimulatorPersoType.REALESTATE.getValue())){
                String legalExample = getLoanModel().parseHtlmLegalExampleNumeric(false);
                getLoanModel().setExample(legalExample);
            }
            numericalExample.setText(getSpannedForHtml(getLoanModel().getNumericalPersoExample()));
            legalDisclaimerTextView.setTextColor(getActivity().getResources().getColor(R.color.actionColor));
            legalDisclaimerTextView.setPaintFlags(legalDisclaimerTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            legalDisclaimerTextView.setText(getActivity().getResources().getString(R.string.personalLoan_details_loan_legal_disclaimer));
            // Real estate gets the mortgage marketing text and the cost breakdown; other purposes
            // get the general text with the breakdown hidden.
            if (loanWidgetDropdownPosition.equals(LoanSimulatorPersoType.REALESTATE.getValue())) {
                formatMortgageMarketingText();
                showRealInstateInfo();
            } else {
                formatMarketingText();
                hideRealInstateInfo();
            }


            // The phone number and opening hours depend on the application type; for the BEL sub
            // business line the schedule text is left unchanged.
            if (ApplicationTypeUtils.isBPD()) {
                phoneNumberTextView.
                        setText(getResources().getString(R.string.personalLoan_details_loan_phone_bpl));
                contactScheduleTextView.
                        setText(getResources().getString(R.string.personalLoan_details_loan_opening_time_bpl));
            } else {
                if (ApplicationTypeUtils.isPersonnalInvestor() || ApplicationTypeUtils.isBDEL()) {
                    if (!SPMMainModelBusLine.getInstance().getSubBusinessLine().equals("BEL")) {
                        contactScheduleTextView.
                                setText(getResources().getString(R.string.personalLoan_details_loan_opening_time_pi_bdl));
                    }
                }
                phoneNumberTextView.
                        setText(getResources().getString(R.string.personalLoan_details_loan_phone_pi_bdl));

            }
            // Applies cached widget values outside reset mode, first clamping them into range:
            // with an amount min of 5000, a cached "1000" becomes "5000". The spinner is
            // reselected only for a position from 0 to 4, and because loading is still true its
            // callback returns early.
            if (loanWidgetDropdownPosition != -1 && !loanWidgetAmount.isEmpty() && !reset) {
                // On borne le montant et la durée aux limites min et max du modèle
                if (SPMUtils.parseStringToInt(
                        unformatAmountForEdittext(loanWidgetAmount.trim())) < getLoanModel().getAmountMin()) {
                    loanWidgetAmount = "" + getLoanModel().getAmountMin();
                } else if(SPMUtils.parseStringToInt(loanWidgetAmount.trim()) > getLoanModel().getAmountMax()) {
                    loanWidgetAmount = "" + getLoanModel().getAmountMax();
                }
                if (SPMUtils.parseStringToInt(
                        unformatAmountForEdittext(loanContactMonth.trim())) < getLoanModel().getDurationMin()) {
                    loanContactMonth = "" + getLoanModel().getDurationMin();
                } else if(SPMUtils.parseStringToInt(loanContactMonth.trim()) > getLoanModel().getDurationMax()) {
                    loanContactMonth = "" + getLoanModel().getDurationMax();
                }

                amountEditText.setText(formatAmountForEditText(Integer.parseInt(loanWidgetAmount.trim())));
                monthEditText.setText(loanContactMonth);
                if (loanWidgetDropdownPosition >= 0 && loanWidgetDropdownPosition < spinnerList().size()) {
                    loanTypeSpinner.setSelection(loanWidgetDropdownPosition);
                }
            }
            // Clearing both flags here lets user input start simulations again.
            loading = false;
            reset = false;
        }
    }

    /**
     * Picks the model from the controller's current type; it can be null before data is loaded,
     * hence the null checks throughout.
     */
    private LoanSimulatorModel getLoanModel() {
        return controller.getLoanType() == LoanSimulatorType.PRET_IMMO
                ? SPMMainModelBusLine.getInstance().getRealEstateSimulatorModel()
                : SPMMainModelBusLine.getInstance().getPrivateSimulatorModel();
    }

    /**
     * Splits months into years and months with singular words for 1: 30 gives "2 years and 6
     * months", 12 gives "1 year", 1 gives "1 month". The joining word only appears when both parts
     * are non-zero.
     */
    private String getMonthAndYearForNumberOfMonth(int numberOfMonths) {
        if (numberOfMonths > 0) {
            loanBuilder.setLength(0);
            int years = numberOfMonths / 12;
            int months = numberOfMonths % 12;
            if (years > 0) {
                if (years <= 1) {
                    loanBuilder.append(years).append(" ")
                            .append(getResources().getString(R.string.personalLoan_details_loan_year));
                } else {
                    loanBuilder.append(years).append(" ")
                            .append(getResources().getString(R.string.personalLoan_details_loan_years_plural));
                }
            }
            if (years != 0 && months != 0) {
                loanBuilder.append(" ").append(getResources().getString(R.string.personalLoan_details_loan_and))
                        .append(" ");
            }
            if (months > 0) {
                if (months <= 1) {
                    loanBuilder.append(months).append(" ")
                            .append(getResources().getString(R.string.personalLoan_details_loan_month));
                } else {
                    loanBuilder.append(months).append(" ")
                            .append(getResources().getString(R.string.personalLoan_details_loan_months_plural));
                }
            }
        }


        return loanBuilder.toString();
    }

    /**
     * For year-based durations, hides the month/year label and sets the unit to singular for 1 and
     * plural above 1; zero or less leaves the unit unchanged.
     */
    private void getYearsFormatted(int valueYear) {
        monthAndYearTextview.setVisibility(View.INVISIBLE);
        if (valueYear > 0) {
            if (valueYear <= 1) {
                monthUnitTextView.setText(getResources().getString(R.string.personalLoan_details_loan_year));
            } else {
                monthUnitTextView.setText(getResources().getString(R.string.personalLoan_details_loan_years_plural));
            }
        }
    }

    /**
     * Local amount formatting with zero decimals, as shown in the amount field.
     */
    private String formatAmountForEditText(int amount) {
        return AmountFormatter.formatAmountWithoutCurrencyForLocal(amount, 0);
    }

    /**
     * Parses a localized amount back to a BigDecimal with the default locale, so formatted field
     * text can be read by parseLong and parseStringToInt.
     */
    private String unformatAmountForEdittext(String amount) {
        return String.valueOf(AmountFormatter.convertStringToBigDecimal(amount, Locale.getDefault()));
    }

    /**
     * The amount falls back from the field to the cached string to the model default, and the
     * duration the same way. The cached strings are updated before the controller call, and both
     * values go to the controller unformatted.
     */
    private void makeLoanSimulation(boolean fromUserAction, boolean isContactRequest, boolean isReset) {
        if(getLoanModel() == null) return;
        String amount = amountEditText.getText().toString().isEmpty()?loanWidgetAmount:amountEditText.getText().toString();
        String contactMonth = monthEditText.getText().toString().isEmpty()?loanContactMonth:monthEditText.getText().toString();
        if ("".equals(amount)) {
            amount = getLoanModel().getAmountDefault() + "";
        }
        if ("".equals(contactMonth)) {
            contactMonth = getLoanModel().getDurationDefault() + "";
        }
        loanWidgetAmount = unformatAmountForEdittext(amount);
        loanContactMonth = contactMonth;
        controller.makeLoanSimulation(getSPMContextImpl(),
                unformatAmountForEdittext(amount), unformatAmountForEdittext(contactMonth), fromUserAction, isContactRequest, isReset);
    }

    /**
     * Turns the list markup into bullet lines under a bold title: "<ul><li>A</li><li>B</li></ul>"
     * becomes "<br/>\t • A<br/>\t • B".
     */
    private void formatMarketingText() {
        loanBuilder.setLength(0);
        loanBuilder.append(String.format("<strong>%s</strong>",
                getResources().getString(R.string.personalLoan_details_loan_marketing_title)));
        loanBuilder.append("<br/>");
        String marketing = getResources()
                .getString(R.string.personalLoan_details_loan_marketing_text).replaceAll("<ul>", "")
                .trim().replaceAll("</ul>", "")
                .trim().replaceAll("<li>", "<br/>\t \u2022 ")
                .trim().replaceAll("</li>", "")
                .trim();
        loanBuilder.append(marketing);
        marketingTextView.setText(getSpannedForHtml(loanBuilder.toString()));
    }

    /**
     * Same conversion as formatMarketingText, using the mortgage title and text.
     */
    private void formatMortgageMarketingText() {
        loanBuilder.setLength(0);
        loanBuilder.append(String.format("<strong>%s</strong>",
                getResources()
                        .getString(R.string.personalLoan_details_loan_marketing_title_mortgage)));
        loanBuilder.append("<br/>");
        String marketing = getResources()
                .getString(R.string.personalLoan_details_loan_marketing_text_mortgage)
                .replaceAll("<ul>", "")
                .trim().replaceAll("</ul>", "")
                .trim().replaceAll("<li>", "<br/>\t \u2022 ")
                .trim().replaceAll("</li>", "")
                .trim();
        loanBuilder.append(marketing);
        marketingTextView.setText(getSpannedForHtml(loanBuilder.toString()));
    }

    /**
     * Uses the flags overload of Html.fromHtml on API 24 and above, and the one-argument overload
     * before that.
     */
    private Spanned getSpannedForHtml(String text) {
        Spanned            htmlAsSpanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlAsSpanned = Html.fromHtml(
                    text, Html.FROM_HTML_MODE_LEGACY);
        } else { htmlAsSpanned = Html.fromHtml(text);
        }
        return htmlAsSpanned;
    }

    /**
     * Public entry that applies a DTO; a null DTO means real estate at position 0 with the model's
     * default amount, or "0" without a model. When the fragment is attached it re-runs doResume
     * and blanks the payment and rate texts until the new result arrives.
     */
    public void setFields(LoanSimulatorDTO loanSimulatorDTO) {
        loading = true;
        this.loanSimulatorDTO = loanSimulatorDTO;
        if (loanSimulatorDTO == null) {
            setLoanType(LoanSimulatorType.PRET_IMMO);
            loanWidgetDropdownPosition = 0;
            if(getLoanModel() != null){
                loanWidgetAmount = String.valueOf(getLoanModel().getAmountDefault());
            }else{
                loanWidgetAmount = "0";
            }
        } else {
            setLoanType(loanSimulatorDTO.getLoanSimulatorType());
            loanWidgetDropdownPosition = loanSimulatorDTO.getDropDownPosition();
            loanWidgetAmount = loanSimulatorDTO.getAmount();
        }
        // This default is read from the model of the type set just above.
        if(getLoanModel() != null && getLoanModel().getDurationDefault() > 0){
            loanContactMonth = String.valueOf(getLoanModel().getDurationDefault());
        }
        if(loanSpinnerAdapter!=null) {
            loanSpinnerAdapter.setPositionSelected(loanWidgetDropdownPosition);
        }
        if(isAdded()) {
            doResume();
            monthlyPaymentValueTextView.setText("");
            pourcentageTextView.setText("");
        }
    }

    /**
     * Picks the seek bar pair that setLoanType makes visible for the current type.
     */
    private SeekBar getAmountSeekbar() {
        return controller.getLoanType() == LoanSimulatorType.PRET_IMMO ?
                realEstateAmountSeekbar : privateAmountSeekbar;
    }

    private SeekBar getMounthSeekbar() {
        return controller.getLoanType() == LoanSimulatorType.PRET_IMMO ?
                realEstateMonthSeekbar : privateMonthSeekbar;
    }

    /**
     * View changes happen only when attached, but the controller type is always updated, and last.
     * So getLoanModel inside this method still reads the previous type's model.
     */
    private void setLoanType(LoanSimulatorType loanType) {
        if(isAdded()) {
            if (loanType == LoanSimulatorType.PRET_IMMO) {
                realEstateAmountSeekbar.setVisibility(View.VISIBLE);
                realEstateMonthSeekbar.setVisibility(View.VISIBLE);
                privateAmountSeekbar.setVisibility(View.GONE);
                privateMonthSeekbar.setVisibility(View.GONE);
                greenTextView.setVisibility(View.GONE);
                greenSwitch.setVisibility(View.GONE);
                greenSwitch.setChecked(false);
                if(getLoanModel() != null) {
                    getLoanModel().setLoanGreen(false);
                    SPMMainModelBusLine.getInstance().getLoanCalculatordata().setGreenLoanType(false);
                }
            } else {
                privateAmountSeekbar.setVisibility(View.VISIBLE);
                privateMonthSeekbar.setVisibility(View.VISIBLE);
                realEstateAmountSeekbar.setVisibility(View.GONE);
                realEstateMonthSeekbar.setVisibility(View.GONE);
                greenTextView.setVisibility(View.GONE);
                greenSwitch.setVisibility(View.GONE);
                // CAR shows the green switch with the private model's saved state; every other
                // personal purpose unchecks it and clears the green flag.
                if(loanWidgetDropdownPosition.equals(LoanSimulatorPersoType.CAR.getValue())) {
                    greenTextView.setVisibility(View.VISIBLE);
                    greenSwitch.setVisibility(View.VISIBLE);
                    if(SPMMainModelBusLine.getInstance().getPrivateSimulatorModel() != null) {
                        greenSwitch.setChecked(SPMMainModelBusLine.getInstance().getPrivateSimulatorModel().getLoanGreen());
                    }
                } else {
                    greenSwitch.setChecked(false);
                    if(getLoanModel() != null) {
                        getLoanModel().setLoanGreen(false);
                        SPMMainModelBusLine.getInstance().getLoanCalculatordata().setGreenLoanType(false);
                    }
                }
            }
        }
        controller.setLoanType(loanType);
    }

    /**
     * Hides the content and phone block and asks the hosting LoanSimulatorActivity to show its
     * loader. With no activity it logs the caller: stack index 2 is the method that called
     * showLoaders.
     */
    @Override
    public void showLoaders() {
        mainview.setVisibility(View.GONE);
        phoneSeparatorView.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((LoanSimulatorActivity) getActivity()).showLoader();
        } else {
            LogError.INSTANCE.logDataProtectionErrorToServer(spmContext, getClass().getName(),
                    Thread.currentThread().getStackTrace()[2].getMethodName(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Reverses showLoaders, with the same logging when there is no activity.
     */
    @Override
    public void hideLoader() {
        mainview.setVisibility(View.VISIBLE);
        phoneSeparatorView.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            ((LoanSimulatorActivity) getActivity()).hideLoader();
        } else {
            LogError.INSTANCE.logDataProtectionErrorToServer(spmContext, getClass().getName(),
                    Thread.currentThread().getStackTrace()[2].getMethodName(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Fills any empty cached values with the model defaults, clears loading, and hides the loader
     * in reset mode. Because loading is now false, fillData does the full fill.
     */
    @Override
    public void loadedData() {
        if("".equals(loanWidgetAmount) && getLoanModel() != null){
            loanWidgetAmount = getLoanModel().getAmountDefault() + "";
        }
        if("".equals(loanContactMonth) && getLoanModel() != null){
            loanContactMonth = getLoanModel().getDurationDefault() + "";
        }
        loading = false;
        if(reset) {
            hideLoader();
        }
        fillData();
    }

    @Override
    public void mailCorrectlySent() { }

    @Override
    public void notifySignatureError() { }

    @Override
    public void notifySignatureSuccess() { }

    @Override
    public void showMailError() { }

    /**
     * Reset mode clears loading and re-simulates. Otherwise it re-simulates once customer data is
     * loaded, or asks the controller to load the simulation data first.
     */
    @Override
    public void refreshContent() {
        if(reset) {
            loading = false;
            makeLoanSimulation(false, false, reset);
        } else if(controller.getHasLoadedCustomerData()) {
            makeLoanSimulation(false, false, reset);
        } else {
            controller.loadLoanSimulationData(getSPMContextImpl(), getClass().getSimpleName());
        }
    }

    /**
     * Only for a visible, attached screen outside the green deep link: it returns to real estate
     * at position 0 with that model's default amount, or "0" without a model.
     */
    @Override
    public void resetUI() {
        if(isAdded() && isVisible() && getUserVisibleHint() && !SPMMainModelBusLine.getInstance().isGreenLoanDeepLink()) {
            if(SPMMainModelBusLine.getInstance().getRealEstateSimulatorModel() != null) {
                setFields(new LoanSimulatorDTO(LoanSimulatorType.PRET_IMMO, 0, String.valueOf(SPMMainModelBusLine.getInstance().getRealEstateSimulatorModel().getAmountDefault())));
            } else {
                setFields(new LoanSimulatorDTO(LoanSimulatorType.PRET_IMMO, 0, "0"));
            }
        }
    }

    /**
     * Hides all eleven breakdown views together.
     */
    private void hideRealInstateInfo() {
        for(View v : realEstateInfoView) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the breakdown with two decimals plus " EUR" and shows it. With no cost from the
     * controller, visibility is left as it was.
     */
    private void showRealInstateInfo() {
        LoanSimulationCost cost = controller.getLoanSimulationCost();
        if(cost != null) {
            totalLoanValue.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(cost.getTotalLoanCost().doubleValue(), 2) + " EUR");
            feeValue.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(cost.getTotalAccountManagingCost().doubleValue(), 2) + " EUR");
            commissionValue.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(cost.getCommission().doubleValue(), 2) + " EUR");
            interestValue.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(cost.getInterest().doubleValue(), 2) + " EUR");
            totalOtherCostValue.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(cost.getTotalOtherCost().doubleValue(), 2) + " EUR");
            for(View v : realEstateInfoView) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A technical error hides the loader and shows the generic dialog. Any other error shows the
     * go-back dialog at most once per resume; the flag is set even when no activity is available.
     */
    @Override
    public void showError(boolean isTechnical) {
        phoneSeparatorView.setVisibility(View.INVISIBLE);
        phoneLayout.setVisibility(View.INVISIBLE);
        if(isTechnical) {
            hideLoader();
            if(getActivity() != null) {
                AlertDialog.INSTANCE.getDialog(getActivity(),
                        AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
            }
        } else {
            if(!hasShownFunctionnalityNotAvailable && getActivity() != null) {
                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY_GO_BACK,
                        null, null, null, null, null, null).show();
            }
            hasShownFunctionnalityNotAvailable = true;
        }
    }

    /**
     * Writes the monthly payment, rate and young-rate state from the calculator data. A normal
     * result hides the loader; a contact request stores the purpose, spinner position and green
     * choice, then navigates to the contact screen with the loan type string.
     */
    @Override public void showCalulatorResult(boolean isContactRequest) {
        if (isAdded()) {
            LoanCalculatorData loanCalculatorData = SPMMainModelBusLine.getInstance().getLoanCalculatordata();
            monthlyPaymentValueTextView.setText(AmountFormatter
                    .formatAmountWithoutCurrencyForLocal(loanCalculatorData.getMonthlyPayments(), 2) + " EUR");
            setPourcentageText(AmountFormatter.formatAmountWithoutCurrencyForLocal(loanCalculatorData.getRate(),2));
            if(LoanSimulatorType.PRET_IMMO.toString()
                    .equals(controller.getLoanType().toString())) {
                showRealInstateInfo();
            }
            if (SPMMainModelBusLine.getInstance().getLoanCalculatordata().hasYoungRate() &&
                    controller.isBestRateAvailable()) {
                showYoungRate(AmountFormatter
                        .formatAmountWithoutCurrencyForLocal(loanCalculatorData.getTaeg(), 2));
            } else {
                hideYoungRate(AmountFormatter
                        .formatAmountWithoutCurrencyForLocal(loanCalculatorData.getTaeg(), 2));
            }
            if (!isContactRequest) {
                hideLoader();
            } else {
                // The selected item's type value is used as an index into spinnerList, which
                // matches only while values equal positions.
                SPMMainModelBusLine.getInstance().getLoanCalculatordata().setPersonalLoanType(
                        spinnerList().get(
                                ((LoanSimulatorSpinnerItem) loanTypeSpinner.getSelectedItem()).getLoanSimulatorPersoType().getValue()
                        ).getLoanSimulatorPersoTypeTranslation()
                );
                SPMMainModelBusLine.getInstance().getLoanCalculatordata().setPersonalLoanTypePosition(loanTypeSpinner.getSelectedItemPosition());
                SPMMainModelBusLine.getInstance().getLoanCalculatordata().setGreenLoanType(greenSwitch.isChecked());
                Bundle bundle = new Bundle();
                bundle.putString("loanType", controller.getLoanType().toString());
                ((LoanSimulatorActivity) getActivity()).getNavController().navigate(
                        R.id.action_loanSimulatorFragmentImpl_to_loanSimulatorContactFragmentImpl, bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // Explains the young rate using the model's best rate formatted with two decimals.
                case R.id.loan_simulator_fragment_help_button:
                    if(getActivity() != null) {
                        AlertDialog.INSTANCE.getDialog(getActivity(),
                                AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                                null,
                                new SpannableString(getResources()
                                        .getString(
                                                R.string.personalLoan_details_loan_young_rate_info,
                                                AmountFormatter.formatAmountWithoutCurrencyForLocal(
                                                        getLoanModel().getBestRate(),
                                                        2)))
                                , null, null, null, null)
                                .show();
                    }
                    break;
                // Needs the mailing feature flag. Any out-of-range field is first clamped into
                // range, and that tap then stops there. With all values in range, the click is
                // tracked and a contact-request simulation runs, whose result showCalulatorResult
                // turns into navigation.
                case R.id.loan_simulator_fragment_contact_me_button:
                    if(SPMMainModelBusLine.getInstance()
                            .getFeatureFlippingModel().getMailFeatureFlipping().getMailing()) {
                        if (getLoanModel() != null) {
                        boolean needToRecalculateLoan = false;
                        if(SPMUtils.parseStringToInt((
                                        unformatAmountForEdittext(amountEditText.getText().toString()))) < getLoanModel().getAmountMin() ){
                            updateAmountEditTextValue(getLoanModel().getProgressForAmount(getLoanModel().getAmountMin()));
                            needToRecalculateLoan = true;
                        }
                        if(SPMUtils.parseStringToInt((
                                        unformatAmountForEdittext(amountEditText.getText().toString()))) > getLoanModel().getAmountMax() ){
                            updateAmountEditTextValue(getLoanModel().getProgressForAmount(getLoanModel().getAmountMax()));
                            needToRecalculateLoan = true;
                        }

                        if(SPMUtils.parseStringToInt((
                                        unformatAmountForEdittext(monthEditText.getText().toString()))) < getLoanModel().getDurationMin()){
                            updateMonthEditTextValue(getLoanModel().getProgressForMonth(getLoanModel().getDurationMin()));
                            needToRecalculateLoan = true;
                        }
                        if(SPMUtils.parseStringToInt((
                                        unformatAmountForEdittext(monthEditText.getText().toString()))) > getLoanModel().getDurationMax()){
                            updateMonthEditTextValue(getLoanModel().getProgressForMonth(getLoanModel().getDurationMax()));
                            needToRecalculateLoan = true;
                        }
                        if(!needToRecalculateLoan) {
                            HashMap<String, String> actionsInfos = new HashMap<>();
                            actionsInfos.put("button.name", "make_me_an_offer");
                            actionsInfos.put("amount.category",
                                    unformatAmountForEdittext(amountEditText.getText().toString().isEmpty() ? loanWidgetAmount : amountEditText.getText().toString()));
                            actionsInfos.put("loan.type", spinnerList().get(
                                    ((LoanSimulatorSpinnerItem) loanTypeSpinner.getSelectedItem()).getLoanSimulatorPersoType().getValue()
                            ).getLoanSimulatorPersoTypeTranslation());
                            AdobeTracking.INSTANCE.trackAction("Click on MAKE ME AN OFFER button",
                                    new AdobeTrackingDataClass("loan_simulator", "loan_simulation", "loan_simulation_step1_click_make_me_an_offer", "click_make_me_an_offer",
                                            actionsInfos, BusinessLineToTrack.RETAIL));
                            makeLoanSimulation(false, true, false);
                        }
                        }
                    } else {
                        if(getActivity() != null) {
                            AlertDialog.INSTANCE.getDialog(getActivity(),
                                    AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY,
                                    null, null, null, null, null, null)
                                    .show();
                            }
                    }
                    break;
                // Shows the current model's legal disclaimer when a model and an activity are
                // present.
                case R.id.loan_simulator_fragment_legal_disclaimer_textview:
                    if (getLoanModel() != null && getActivity() != null) {
                        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.LOAN_DISCLAMER,
                                null,
                                new SpannableString(getLoanModel().getLegalDisclaimer()),
                                null, null, null, null)
                                .show();
                    }
                    break;
                // Opens the call dialog for the questions number.
                case R.id.loan_simulator_fragment_phone_layout:
                    if (getActivity() != null) {
                        AlertDialog.INSTANCE.getPhoneNumberCallDialog(getActivity(),
                                this.getString(R.string.contact_numbers_widget_questions_number),
                                null
                        ).show();
                    }
                    break;
            }
        }
    }

    /**
     * Records the screen state with an empty info map.
     */
    private void trackScreenState() {
        HashMap<String, String> screeninfos = new HashMap<>();
        AdobeTracking.INSTANCE.trackState(new AdobeTrackingDataClass("loan_simulator", null, null, null, screeninfos, BusinessLineToTrack.RETAIL));
    }

}
