/*
 * Shows a summary of the current loan simulation (type, amount, duration, rate, monthly payment)
 * and collects a callback phone number and a preferred contact time, then sends a callback
 * request. The shared loan calculator data in SPMMainModelBusLine is the hub: the spinners and the
 * phone field write into it, setupUI reads from it, onPause snapshots it and onResume restores
 * that snapshot. Submitting checks the phone against a regex and tracks the click. It then either
 * asks the controller to send the mail when step-up is active, or launches
 * GenericSignatureActivity and sets App2AppState to VALIDATE_SIGNATURE. When the screen is shown
 * with App2AppState EXECUTE, view binding is skipped and onResume sends the mail directly; the
 * controller then calls back mailCorrectlySent, which navigates to the confirmation screen, or
 * showMailError.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.GenericSignatureActivity;
import lu.cyvanex.spm.core.activities.login.SignOrelyFragmentImpl;
import lu.cyvanex.spm.core.utils.UI.SPMButton;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.core.utils.helpers.phoneadapter.SPMPhoneSpinnerAdapter;
import lu.cyvanex.spm.core.utils.helpers.phoneadapter.SPMPhoneSpinnerItem;
import lu.cyvanex.spm.core.utils.locales.Location;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil;
import lu.cyvanex.spm.data.controllers.modules.loansimulator.LoanSimulatorControllerImpl;
import lu.cyvanex.spm.data.controllers.modules.loansimulator.LoanSimulatorWidget;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.models.LoanSimulatorModel;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorType;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

public class LoanSimulatorContactFragmentImpl extends SPMFragment implements LoanSimulatorWidget {

	public static final String TAG = "LOAN_SIMULATORCONTACT";

	/**
	 * Singleton controller; onCreate and onResume register this fragment on it, so its widget
	 * callbacks (mailCorrectlySent, showMailError, the signature notifications) arrive here.
	 */
	private LoanSimulatorControllerImpl controller = LoanSimulatorControllerImpl.getInstance();

	private ViewGroup view;

	RelativeLayout loaderView;
	View mainview;

	TextView prefixTextView;

	EditText phoneEditText;

	TextView typeTextview;

	TextView amountTextview;

	TextView durationTextview;

	TextView rateTextview;

	TextView monthlyPaymentTextview;

	SPMButton sendButton;

	ImageButton clearImageButton;

	Spinner countrySpinner;

	Spinner timesSpinner;

	private LoanSimulatorType loanType;

	/**
	 * Static, so it is shared by all instances and outlives a recreated fragment. It holds the
	 * dial code with its leading "+", and updateModelFromTextView drops the first character, so it
	 * relies on that "+" being present.
	 */
	private static String dialCodeSelected = "";
	/**
	 * Static flag, true once a non-empty contact-time option is picked; the send button is enabled
	 * only when this is true and the phone field is not empty.
	 */
	private static boolean IsTimeContactSelected;

	private SignOrelyFragmentImpl orelyTokenSubFragment;

	/**
	 * A "+", then 1 to 3 digits, an optional whitespace, then 4 to 14 digits, so 5 to 17 digits in
	 * all. For example, a prefix "+" plus 12 digits matches, while "+" alone or any letter fails.
	 * Input arrives here with its spaces already removed by getPhoneToValidatePattern.
	 */
	Pattern phonePattern = Pattern.compile("^\\+[0-9]{1,3}\\s?[0-9]{4,14}$");

	/**
	 * Default constructor
	 */
	public LoanSimulatorContactFragmentImpl() {
		// required empty constructor used to instantiate fragment
	}

	/**
	 * Default method to create a Fragment using this class
	 * @return a new instance of the fragment
	 */
	public static LoanSimulatorContactFragmentImpl newInstance() {
		return new LoanSimulatorContactFragmentImpl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registering before any view exists ensures controller callbacks started from this screen
		// reach this instance.
		controller.setActivity(this);

		if (getArguments() != null) {

			String loanTypeArg = getArguments().getString("loanType");

			// A missing "loanType" argument leaves loanType null, and getLoanModel then picks
			// whichever simulator model exists.
			if(loanTypeArg == null) return;

			// Only the exact string "perso" gives PRET_PERSO; any other non-null value gives
			// PRET_IMMO.
			setLoanType(loanTypeArg.equals("perso") ? LoanSimulatorType.PRET_PERSO : LoanSimulatorType.PRET_IMMO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		view = (ViewGroup) inflater.inflate(R.layout.loan_simulator_contact_fragment, container, false);


		loaderView = view.findViewById(R.id.loan_simulator_fragment_loader_view);

		mainview = view.findViewById(R.id.loan_simulator_fragment_main_view);

		countrySpinner = view.findViewById(R.id.loan_simulator_contact_fragment_country_spinner);
		timesSpinner = view.findViewById(R.id.loan_simulator_contact_fragment_time_spinner);

		prefixTextView = view.findViewById(R.id.loan_simulator_contact_fragment_country_prefix_phone_number_textview);

		phoneEditText = view.findViewById(R.id.loan_simulator_contact_fragment_country_phone_number_edittext);

		typeTextview = view.findViewById(R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_type);

		amountTextview = view.findViewById(R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_amount);

		durationTextview = view.findViewById(R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_duration);

		rateTextview = view.findViewById(R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_rate);

		monthlyPaymentTextview = view.findViewById(R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_monthlyPayment);

		sendButton = view.findViewById(R.id.loan_simulator_contact_fragment_send_button);

		clearImageButton = view.findViewById(R.id.loan_simulator_contact_fragment_country_phone_number_clear);

		sendButton.setOnClickListener((v) -> submitContactForm());

		// The loader helper is bound to this screen's loader view; showError and showMailError
		// later hide it through SPMLoaderHelper.hide().
		SPMLoaderHelper.initLoader(getActivity(), loaderView);


		// With App2AppState EXECUTE the spinners, listeners and summary are not set up here,
		// because onResume sends the mail right away. If sending then fails, showMailError binds
		// the view, since the country adapter is still null.
		if(SPMMainModelBusLine.Companion.getInstance().getApp2AppState() != App2AppState.EXECUTE) {
			bindView();
		}

		trackScreenState();

		return view;
	}

	/**
	 * Compares the stored prefix, which has no "+", case-insensitively against the four country
	 * dial codes; setupUI uses a false result to fold the prefix into the number.
	 */
	private boolean isKnowCountry(String indicatif) {
		if(indicatif.equalsIgnoreCase(PersonalLoanUtils.lu_dialCode) || indicatif.equalsIgnoreCase(PersonalLoanUtils.de_dialCode) || indicatif.equalsIgnoreCase(PersonalLoanUtils.fr_dialCode) ||indicatif.equalsIgnoreCase(PersonalLoanUtils.be_dialCode)){
			return true;
		}
		return false;
	}

	@Override
	public void bindView() {
		// Item order Luxembourg, France, Belgium, Germany, Other must stay in step with the
		// indices used in changeCountrySpinnerFromDialCode.
		final SPMPhoneSpinnerAdapter loanContactPhoneSpinnerAdapter = new SPMPhoneSpinnerAdapter(getActivity(),
				R.layout.loan_simulator_item,
				loanContactPhoneSpinnerAdapterList());
		countrySpinner.setAdapter(loanContactPhoneSpinnerAdapter);
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				loanContactPhoneSpinnerAdapter.setPositionSelected(position);
				// For the "Other" item the dial code is just "+", so the model prefix becomes
				// empty after the "+" is stripped.
				dialCodeSelected = loanContactPhoneSpinnerAdapter.getItem(position).getDialCode();
				// The trailing space is only for display; getPhoneToValidatePattern removes all
				// spaces before matching.
				prefixTextView.setText(dialCodeSelected.concat(" "));

				// The model is updated on a country change too, not only on typing, so the stored
				// prefix follows the spinner.
				updateModelFromTextView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		final LoanSimulatorContactTimesSpinnerAdapter loanContactTimesSpinnerAdapter = new LoanSimulatorContactTimesSpinnerAdapter(getActivity(), R.layout.loan_simulator_item_no_icon, loanContactTimesSpinnerAdapterList());
		timesSpinner.setAdapter(loanContactTimesSpinnerAdapter);
		timesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				loanContactTimesSpinnerAdapter.setPositionSelected(position);
				// The displayed label itself is stored as the contact time, so
				// changeTimeSpinnerFromSavedTimeContact can later map it back by comparing labels.
				SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setTimeContact(loanContactTimesSpinnerAdapter.getItem(position).getValue());
				// The blank first item is the "nothing chosen" placeholder and always disables
				// sending.
				if(loanContactTimesSpinnerAdapter.getItem(position).getValue().length() == 0) {
					IsTimeContactSelected = false;
					sendButton.setEnabled(false);
				} else {
					sendButton.setEnabled(phoneEditText.getText().length() >= 1);
					IsTimeContactSelected = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		phoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit writes both prefix and number into the shared model, so onPause always
				// snapshots the latest input.
				updateModelFromTextView();

				if(s.length() == 0) {
					clearImageButton.setVisibility(View.GONE);
				} else {
					clearImageButton.setVisibility(View.VISIBLE);
				}

				sendButton.setEnabled(s.toString().length() >= 1 && IsTimeContactSelected);
            }
        });

		clearImageButton.setOnClickListener(e -> {
			// Setting empty text runs afterTextChanged, which hides this button and disables
			// sending.
			phoneEditText.setText("");
		});

		// setupUI runs after the listeners are attached, so its phoneEditText.setText goes through
		// the text watcher and updates the model, clear button and send button.
		setupKeyboardListener();
		setupUI();
	}

	private void updateModelFromTextView() {
		// A dial code "+" followed by digits is stored as the digits alone; setupUI and onResume
		// add the "+" back when rebuilding the selection.
		SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumberPrefix(dialCodeSelected.substring(1));
		SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumber(phoneEditText.getText().toString());

	}

	private void setPourcentageText(String rate)	{
		rateTextview.setText(rate + " %");
	}

	public void setupUI() {
		// Amount, monthly payment and rate all come from the shared calculator data; the payment
		// and the rate are shown with 2 decimals.
		amountTextview.setText(PersonalLoanUtils.formatAmountForEditText(PersonalLoanUtils.getCalculatorData().getAmount()));
		monthlyPaymentTextview.setText(AmountFormatter.formatAmountWithoutCurrencyForLocal(PersonalLoanUtils.getCalculatorData().getMonthlyPayments(), 2));
		setPourcentageText(AmountFormatter.formatAmountWithoutCurrencyForLocal(PersonalLoanUtils.getCalculatorData().getRate(), 2));

		// Without a simulator model, or for any duration type other than "month", the duration is
		// shown as a year string.
		if(getLoanModel() != null) {
			if (getLoanModel().getDurationType().equalsIgnoreCase("month")) {
				String monthYear = PersonalLoanUtils.getMonthString(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration());
				String year = PersonalLoanUtils.getMonthAndYearForNumberOfMonth(getActivity(), getMainModel().getLoanCalculatordata().getDuration());
				durationTextview.setText(monthYear + " ("+year+")");
			} else {
				durationTextview.setText(PersonalLoanUtils.getYearString(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration()));
			}
		} else {
			durationTextview.setText(PersonalLoanUtils.getYearString(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration()));
		}

		// The green-loan label replaces the stored loan type whenever the model flags a green
		// loan.
		if(getLoanModel() != null && getLoanModel().getLoanGreen()) {
			typeTextview.setText(getActivity().getString(R.string.personalLoan_details_loan_green_loan));
		} else {
			typeTextview.setText(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPersonalLoanType());
		}


		// Null prefix and number become "" so the length checks and concatenation below can run.
		if(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix() == null) {
			SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumberPrefix("");
		}
		if(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumber() == null) {
			SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumber("");
		} else {
			// Unknown dial code: move the stored prefix into the number itself
			if(!isKnowCountry(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix())) {
				// With an empty prefix (the "Other" choice) this leaves the number unchanged,
				// because "" is not a known dial code, and the prefix stays "".
				SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumber(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix().concat(getMainModel().getLoanCalculatordata().getPhoneNumber()));
				SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().setPhoneNumberPrefix("");
			}
		}

		// A stored number restores the whole phone input. After the unknown-code merge the prefix
		// is "", so dialCodeSelected becomes "+" and the spinner lands on Other (index 4).
		if (SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumber().length() > 0) {
			dialCodeSelected = "+" + SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix();
			prefixTextView.setText(dialCodeSelected);
			phoneEditText.setText(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumber());
			cursorAtTheEnd();
			changeCountrySpinnerFromDialCode(SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix());
		} else if (SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumberPrefix().length() == 0 && SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getPhoneNumber().length() == 0) {
			countrySpinner.setSelection(0);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Clears the activity loader that showGenericSignature showed before leaving for the
		// signature screen.
		hideLoaders();

		// In EXECUTE state the mail is sent at once, with the duration as its plain number text.
		// The state goes back to NONE through cleanApp2AppState in mailCorrectlySent or
		// showMailError.
		if(SPMMainModelBusLine.Companion.getInstance().getApp2AppState() == App2AppState.EXECUTE) {
			controller.setActivity(this);
			controller.sendLoanMail(((LoanSimulatorActivity)getActivity()).getSPMContext(), ""+SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration());
		} else {
			// Restores the snapshot taken in onPause only when it has a prefix. The country is
			// selected before the number is set, and the contact time is restored last.
			if(getMainModel().getLoanCalculatordata().getSavedContactInfos() != null && getMainModel().getLoanCalculatordata().getSavedContactInfos().getPhoneNumberPrefix() != null) {
				changeCountrySpinnerFromDialCode(getMainModel().getLoanCalculatordata().getSavedContactInfos().getPhoneNumberPrefix());
				phoneEditText.setText(getMainModel().getLoanCalculatordata().getSavedContactInfos().getPhoneNumber());
				changeTimeSpinnerFromSavedTimeContact(getMainModel().getLoanCalculatordata().getSavedContactInfos().getTimeContact());
			}
		}

	}

	@Override
	public void onPause() {

		// The snapshot is taken before super.onPause so onResume can restore the form after a trip
		// to another screen.
		SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().saveContactInfos();

		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected void submitContactForm() {

		// The button stays disabled while the request is checked. It is re-enabled by the dialog
		// button on a bad format, and otherwise at the end of this method.
		sendButton.setEnabled(false);

		// Validation uses the shown prefix plus the typed number with every space removed.
		if(!phonePattern.matcher(getPhoneToValidatePattern()).matches()) {
			AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CONTACT_WRONG_PHONE_FORMAT,
					null,
					null,
				(dialog, whichButton) -> sendButton.setEnabled(true),
					null,
					null,
					null).show();
			return;
		}

		HashMap<String, String> dataMap = new HashMap<>();

		dataMap.put("section.name", "callback_form");
		dataMap.put("button.name", "send_callback_request");

		// The tracked amount is formatted as EUR with 2 decimals.
		dataMap.put("amount.category", AmountFormatter.formatAmountWithDecimals("EUR", SPMMainModelBusLine.getInstance().getLoanCalculatordata().getAmount(), 2));

		dataMap.put("loan.type", SPMMainModelBusLine.getInstance().getLoanCalculatordata().getPersonalLoanType());

		AdobeTrackingDataClass data = new AdobeTrackingDataClass("loan_simulator", "loan_simulation", "loan_simulation_step2_send_callback_request",  "click_send_callback_request", dataMap, BusinessLineToTrack.RETAIL);

		AdobeTracking.INSTANCE.trackAction("Click on SEND button", data);


		// With active step-up the mail is sent straight away with the formatted duration;
		// otherwise the user must sign first.
		SPMStepUpStatus stepUp = ((SPMActivity) getActivity()).getSPMContext().getModel().getUser().getStepUpStatus();
		if(stepUp != null && stepUp.isActive()){
			controller.sendLoanMail(getSPMContextImpl(), getDuration());
		} else {
			showGenericSignature();
		}
		sendButton.setEnabled(true);
	}
	/**
	 * Sets VALIDATE_SIGNATURE before starting the signature screen. Because the activity starts it
	 * with request code 101, the result goes to the activity's onActivityResult, not to this
	 * fragment.
	 */
	public void showGenericSignature() {

		((LoanSimulatorActivity)getActivity()).showLoader();
		Intent intent = new Intent(getActivity(), GenericSignatureActivity.class);
		intent.putExtra("CALL_USAGE_ARG", CallUsage.StepUp.getValue());
		intent.putExtra("BUS_CONSTANT_ARG", "LOAN_SEND_SIMULATION");
		intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", getOrelyContextForLoanSimulation());
		SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE);
		getActivity().startActivityForResult(intent, 101);
	}

	/**
	 * The operation label follows the upper-cased locale: "FR" and "DE" have their own text, and
	 * any other locale gets the English label.
	 */
	private OrelyChallengeContext getOrelyContextForLoanSimulation() {
		OrelyChallengeContext data = new OrelyChallengeContext();

		String locale = Location.getLocale(getActivity().getBaseContext()).toUpperCase();
		data.setOperation(locale.equals("FR") ? "SIMULATION PRÊT" : (locale.equals("DE") ? "KREDITBEISPIEL" : "LOAN SIMULATION"));
		return data;
	}

	/**
	 * Builds the same text as the duration summary in setupUI: months with a year conversion in
	 * parentheses for a "month" model, a year string in every other case.
	 */
	public String getDuration()	{

		if (getLoanModel() != null && getLoanModel().getDurationType().equalsIgnoreCase("month")) {
			String monthYear = PersonalLoanUtils.getMonthString(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration());
			String year = PersonalLoanUtils.getMonthAndYearForNumberOfMonth(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration());
			return monthYear + " ("+year+")";
		} else {
			return PersonalLoanUtils.getYearString(getActivity(), SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata().getDuration());
		}
	}

	/**
	 * These widget callbacks are empty, so calls to them change nothing on this screen.
	 */
	@Override
	public void loadedData() {

	}

	@Override
	public void refreshContent() {

	}

	@Override
	public void showCalulatorResult(boolean success) {
		
	}

	@Override
	public void resetUI() {

	}

	/**
	 * The error dialog is shown before any signature sub-fragment is removed.
	 */
	@Override
	public void notifySignatureError()	{
		showMailError();
		removeSignatureFragment();
	}

	/**
	 * Step-up status is checked again asynchronously, and the mail is sent only if the refreshed
	 * status is active; otherwise the mail error is shown.
	 */
	@Override
	public void notifySignatureSuccess() {
		removeSignatureFragment();
		(new StepUpUtil()).checkStepUpStatus(getSPMContext(),response -> {
			SPMStepUpStatus stepUp = ((SPMActivity) getActivity()).getSPMContext().getModel().getUser().getStepUpStatus();
			if (stepUp != null && stepUp.isActive()) {
				controller.sendLoanMail(getSPMContextImpl(), getDuration());
			} else {
				showMailError();
			}
		});
	}

	/**
	 * Removal is committed only when a sub-fragment reference is held.
	 */
	private void removeSignatureFragment() {
		if(orelyTokenSubFragment != null) {
			getChildFragmentManager().beginTransaction().remove(orelyTokenSubFragment).commit();
		}
	}

	/**
	 * For example, a shown prefix "+" with a trailing space and a typed "6 12 34" become "+61234"
	 * before matching.
	 */
	private String getPhoneToValidatePattern()	{
		String phone = prefixTextView.getText().toString() + phoneEditText.getText().toString();
		phone = phone.replaceAll(" ", "");
		return phone;
	}

	private void setupKeyboardListener()	{
		View.OnTouchListener onTouchListener = (v, event) -> {
			hideKeyboard(v);
			// Returning false lets the touch go on to the view, so the spinners still open after
			// the keyboard closes.
			return false;
		};
		view.setOnTouchListener(onTouchListener);
		mainview.setOnTouchListener(onTouchListener);
		countrySpinner.setOnTouchListener(onTouchListener);
		timesSpinner.setOnTouchListener(onTouchListener);
	}

	private void hideKeyboard(View view) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) getActivity().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				view.getWindowToken(), 0);
	}

	/**
	 * The indices follow the order of loanContactPhoneSpinnerAdapterList. Any unmatched code,
	 * including "", selects Other at index 4.
	 */
	private void changeCountrySpinnerFromDialCode(String indicatif) {
		if(indicatif.equalsIgnoreCase(PersonalLoanUtils.lu_dialCode)){
			countrySpinner.setSelection(0);
		} else if(indicatif.equalsIgnoreCase(PersonalLoanUtils.fr_dialCode)) {
			countrySpinner.setSelection(1);
		} else if(indicatif.equalsIgnoreCase(PersonalLoanUtils.be_dialCode)) {
			countrySpinner.setSelection(2);
		} else if(indicatif.equalsIgnoreCase(PersonalLoanUtils.de_dialCode)) {
			countrySpinner.setSelection(3);
		} else {
			countrySpinner.setSelection(4);
		}
	}

	/**
	 * Matching compares the localized labels, with indices in the order of
	 * loanContactTimesSpinnerAdapterList. Any text that matches no label selects the last entry,
	 * late afternoon at index 6.
	 */
	private void changeTimeSpinnerFromSavedTimeContact(String time) {
		if(time.equalsIgnoreCase("")){
			timesSpinner.setSelection(0);
		} else if(time.equalsIgnoreCase(getActivity().getString(R.string.personalLoan_loan_contact_no_preference))) {
			timesSpinner.setSelection(1);
		} else if(time.equalsIgnoreCase(getActivity().getString(R.string.personalLoan_loan_contact_early_morning))) {
			timesSpinner.setSelection(2);
		} else if(time.equalsIgnoreCase(getActivity().getString(R.string.personalLoan_loan_contact_late_morning))) {
			timesSpinner.setSelection(3);
		} else if(time.equalsIgnoreCase(getActivity().getString(R.string.personalLoan_loan_contact_lunchtime))) {
			timesSpinner.setSelection(4);
		} else if(time.equalsIgnoreCase(getActivity().getString(R.string.personalLoan_loan_contact_early_afternoon))) {
			timesSpinner.setSelection(5);
		} else {
			timesSpinner.setSelection(6);
		}
	}

	private List<SPMPhoneSpinnerItem> loanContactPhoneSpinnerAdapterList() {
		List<SPMPhoneSpinnerItem> list = new ArrayList<>();

		list.add(new SPMPhoneSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_luxembourg), "+".concat(PersonalLoanUtils.lu_dialCode)));
		list.add(new SPMPhoneSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_france), "+".concat(PersonalLoanUtils.fr_dialCode)));
		list.add(new SPMPhoneSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_belgium), "+".concat(PersonalLoanUtils.be_dialCode)));
		list.add(new SPMPhoneSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_germany), "+".concat(PersonalLoanUtils.de_dialCode)));
		// The "Other" entry carries only "+", which lets the user type a full international
		// number.
		list.add(new SPMPhoneSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_other), "+"));

		return list;
	}

	private List<LoanSimulatorContactTimesSpinnerItem> loanContactTimesSpinnerAdapterList() {
		List<LoanSimulatorContactTimesSpinnerItem> list = new ArrayList<>();
		// The blank first entry is the placeholder that keeps sending disabled until a real time
		// is picked.
		list.add(new LoanSimulatorContactTimesSpinnerItem(""));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_no_preference)));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_early_morning)));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_late_morning)));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_lunchtime)));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_early_afternoon)));
		list.add(new LoanSimulatorContactTimesSpinnerItem(getActivity().getString(R.string.personalLoan_loan_contact_late_afternoon)));

		return list;
	}

	public SPMMainModelBusLine getMainModel() {
		return ((SPMActivity) this.getActivity()).getSPMContext().getMainModel();
	}

	/**
	 * With no loanType, the real-estate model is preferred over the private one. If both are null,
	 * the ternary below returns the private model, which is null. A set loanType selects the
	 * real-estate model for PRET_IMMO and the private model otherwise.
	 */
	private LoanSimulatorModel getLoanModel() {
		if(loanType == null){
			if(SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel() != null) {
				return SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel();
			} else if(SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel() != null) {
				return SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel();
			}
		}
		return loanType == LoanSimulatorType.PRET_IMMO ? SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel() : SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel();
	}

	private void cursorAtTheEnd()
	{
		// Posting defers the cursor move until after the pending text update and layout, so it
		// lands after the last character.
		phoneEditText.post(() -> phoneEditText.setSelection(phoneEditText.getText().length()));
	}

	@Override
	public void showLoaders() {
		((LoanSimulatorActivity)getActivity()).showLoader();
	}

	@Override
	public void hideLoader() {
		((LoanSimulatorActivity)getActivity()).hideLoader();
	}

	public void hideLoaders() {
		((LoanSimulatorActivity)getActivity()).hideLoader();
	}

	@Override
	public void showError(boolean forceHideErrorView) {
		// Both loader mechanisms are hidden around the generic technical-error dialog.
		SPMLoaderHelper.hide();
		AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
				null, null, null,
				null, null, null).show();

		loaderView.setVisibility(View.GONE);
	}

	@Override
	public void showMailError() {
		// The isAdded check skips the dialog when the failure arrives after the fragment has been
		// detached.
		if(isAdded()) {
			SPMLoaderHelper.hide();
			// A null adapter means bindView was skipped in EXECUTE state, so the form is built now
			// so that the user can retry.
			if(countrySpinner.getAdapter() == null) {
				bindView();
			}
			cleanApp2AppState();
			AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.MAIL_MESSAGE_NOT_SENT,
					null, null, null,
					null, null, null).show();

			loaderView.setVisibility(View.GONE);
		}
	}

	@Override
	public void mailCorrectlySent() {
		// A null loanType is resolved from whichever simulator model exists, so that the
		// confirmation screen receives a type.
		hideLoaders();
		// When both models exist, PRET_IMMO is chosen, matching getLoanModel's preference.
		if(loanType == null){
			if(SPMMainModelBusLine.Companion.getInstance().getRealEstateSimulatorModel() != null) {
				loanType = LoanSimulatorType.PRET_IMMO;
			} else if(SPMMainModelBusLine.Companion.getInstance().getPrivateSimulatorModel() != null) {
				loanType = LoanSimulatorType.PRET_PERSO;
			}
		}

		Bundle data = new Bundle();

		// The confirmation screen receives the enum's toString value under "ARG_LOAN_LOAN_TYPE".
		data.putString("ARG_LOAN_LOAN_TYPE", loanType.toString());


		((LoanSimulatorActivity)getActivity()).getNavController().navigate(R.id.action_loanSimulatorContactFragmentImpl_to_loanConfirmationFragmentImpl, data);
		// The state is reset only after navigation has been requested, so a later resume does not
		// send the mail again.
		cleanApp2AppState();
	}

	public void cleanApp2AppState(){
		// Only EXECUTE is reset to NONE; any other state, such as VALIDATE_SIGNATURE, is left as
		// it is.
		if(SPMMainModelBusLine.Companion.getInstance().getApp2AppState() == App2AppState.EXECUTE){
			SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.NONE);
		}
	}

	public void setLoanType(LoanSimulatorType loanType) {
		this.loanType = loanType;
	}

	/**
	 * Records one screen-state event for the callback form each time the view is created.
	 */
	private void trackScreenState() {
		HashMap<String, String> dataMap = new HashMap<>();

		dataMap.put("section.name", "callback_form");

		AdobeTrackingDataClass data = new AdobeTrackingDataClass("loan_simulator",  null, null, null, dataMap, BusinessLineToTrack.RETAIL);

		AdobeTracking.INSTANCE.trackState(data);
	}
}
