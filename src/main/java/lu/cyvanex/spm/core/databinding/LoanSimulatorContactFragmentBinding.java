/*
 * Gives typed access to the loan simulator contact layout: a RelativeLayout root and 26 views that
 * bind looks up by ID. inflate creates the tree and passes its root to bind, which runs the
 * lookups in a fixed order and stops at the first absent view, throwing a NullPointerException
 * that names that ID. Only when every lookup succeeds is the private constructor called, so a
 * returned binding never holds a null field. The root is reachable both through getRoot and
 * through loanSimulatorContactFragmentId, which bind fills with the same object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.SPMButton;

public final class LoanSimulatorContactFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five phone and country fields come first in bind, in this declaration order, so a layout
   * lacking the clear button is reported before any other missing view.
   */
  @NonNull
  public final ImageButton loanSimulatorContactFragmentCountryPhoneNumberClear;

  /**
   * Holds the EditText itself, so its text and input listeners are reached directly through this
   * field.
   */
  @NonNull
  public final EditText loanSimulatorContactFragmentCountryPhoneNumberEdittext;

  @NonNull
  public final ConstraintLayout loanSimulatorContactFragmentCountryPhoneNumberLayout;

  @NonNull
  public final TextView loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview;

  @NonNull
  public final Spinner loanSimulatorContactFragmentCountrySpinner;

  /**
   * Filled by casting the root in bind rather than by findViewById, so it has no null check and
   * can never be the ID named in the exception.
   */
  @NonNull
  public final RelativeLayout loanSimulatorContactFragmentId;

  /**
   * A Guideline is a ConstraintLayout helper with no visible content, yet bind still requires this
   * one and the right guideline to be present.
   */
  @NonNull
  public final Guideline loanSimulatorContactFragmentLeftGuideline;

  /**
   * Fields are ordered alphabetically by resource name, and bind and the constructor follow the
   * same order; a new view belongs at the matching place in all three lists so arguments stay
   * aligned.
   */
  @NonNull
  public final TextView loanSimulatorContactFragmentLoanAmount;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanCurrencyAmount;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanCurrencyMonthlyPayment;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanDuration;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanMonthlyPayment;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanMySimulation;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanProject;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanRate;

  /**
   * The five Confirmation fields are separate views from the Loan fields above, each resolved by
   * its own ID.
   */
  @NonNull
  public final TextView loanSimulatorContactFragmentLoanSimulationConfirmationAmount;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanSimulationConfirmationDuration;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanSimulationConfirmationRate;

  @NonNull
  public final TextView loanSimulatorContactFragmentLoanSimulationConfirmationType;

  @NonNull
  public final TextView loanSimulatorContactFragmentPhoneTextview;

  @NonNull
  public final Guideline loanSimulatorContactFragmentRightGuideline;

  /**
   * SPMButton is a project view class; bind obtains it through the generic findViewById like any
   * other view.
   */
  @NonNull
  public final SPMButton loanSimulatorContactFragmentSendButton;

  /**
   * One of two Spinner fields, the country spinner being the other; each is found by its own ID.
   */
  @NonNull
  public final Spinner loanSimulatorContactFragmentTimeSpinner;

  @NonNull
  public final TextView loanSimulatorContactFragmentTimeTextview;

  /**
   * Its resource name starts with loan_simulator_fragment instead of
   * loan_simulator_contact_fragment, so it and the main view sort after every other field and are
   * looked up last.
   */
  @NonNull
  public final RelativeLayout loanSimulatorFragmentLoaderView;

  /**
   * The last lookup in bind; if every other view exists but this one does not, the exception names
   * this ID.
   */
  @NonNull
  public final ConstraintLayout loanSimulatorFragmentMainView;

  /**
   * Private and called only from bind once all lookups succeeded; parameters are positional and 16
   * of them are TextView, so a swapped pair of arguments would still compile and put views in the
   * wrong fields.
   */
  private LoanSimulatorContactFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton loanSimulatorContactFragmentCountryPhoneNumberClear,
      @NonNull EditText loanSimulatorContactFragmentCountryPhoneNumberEdittext,
      @NonNull ConstraintLayout loanSimulatorContactFragmentCountryPhoneNumberLayout,
      @NonNull TextView loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview,
      @NonNull Spinner loanSimulatorContactFragmentCountrySpinner,
      @NonNull RelativeLayout loanSimulatorContactFragmentId,
      @NonNull Guideline loanSimulatorContactFragmentLeftGuideline,
      @NonNull TextView loanSimulatorContactFragmentLoanAmount,
      @NonNull TextView loanSimulatorContactFragmentLoanCurrencyAmount,
      @NonNull TextView loanSimulatorContactFragmentLoanCurrencyMonthlyPayment,
      @NonNull TextView loanSimulatorContactFragmentLoanDuration,
      @NonNull TextView loanSimulatorContactFragmentLoanMonthlyPayment,
      @NonNull TextView loanSimulatorContactFragmentLoanMySimulation,
      @NonNull TextView loanSimulatorContactFragmentLoanProject,
      @NonNull TextView loanSimulatorContactFragmentLoanRate,
      @NonNull TextView loanSimulatorContactFragmentLoanSimulationConfirmationAmount,
      @NonNull TextView loanSimulatorContactFragmentLoanSimulationConfirmationDuration,
      @NonNull TextView loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment,
      @NonNull TextView loanSimulatorContactFragmentLoanSimulationConfirmationRate,
      @NonNull TextView loanSimulatorContactFragmentLoanSimulationConfirmationType,
      @NonNull TextView loanSimulatorContactFragmentPhoneTextview,
      @NonNull Guideline loanSimulatorContactFragmentRightGuideline,
      @NonNull SPMButton loanSimulatorContactFragmentSendButton,
      @NonNull Spinner loanSimulatorContactFragmentTimeSpinner,
      @NonNull TextView loanSimulatorContactFragmentTimeTextview,
      @NonNull RelativeLayout loanSimulatorFragmentLoaderView,
      @NonNull ConstraintLayout loanSimulatorFragmentMainView) {
    this.rootView = rootView;
    this.loanSimulatorContactFragmentCountryPhoneNumberClear = loanSimulatorContactFragmentCountryPhoneNumberClear;
    this.loanSimulatorContactFragmentCountryPhoneNumberEdittext = loanSimulatorContactFragmentCountryPhoneNumberEdittext;
    this.loanSimulatorContactFragmentCountryPhoneNumberLayout = loanSimulatorContactFragmentCountryPhoneNumberLayout;
    this.loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview = loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview;
    this.loanSimulatorContactFragmentCountrySpinner = loanSimulatorContactFragmentCountrySpinner;
    this.loanSimulatorContactFragmentId = loanSimulatorContactFragmentId;
    this.loanSimulatorContactFragmentLeftGuideline = loanSimulatorContactFragmentLeftGuideline;
    this.loanSimulatorContactFragmentLoanAmount = loanSimulatorContactFragmentLoanAmount;
    this.loanSimulatorContactFragmentLoanCurrencyAmount = loanSimulatorContactFragmentLoanCurrencyAmount;
    this.loanSimulatorContactFragmentLoanCurrencyMonthlyPayment = loanSimulatorContactFragmentLoanCurrencyMonthlyPayment;
    this.loanSimulatorContactFragmentLoanDuration = loanSimulatorContactFragmentLoanDuration;
    this.loanSimulatorContactFragmentLoanMonthlyPayment = loanSimulatorContactFragmentLoanMonthlyPayment;
    this.loanSimulatorContactFragmentLoanMySimulation = loanSimulatorContactFragmentLoanMySimulation;
    this.loanSimulatorContactFragmentLoanProject = loanSimulatorContactFragmentLoanProject;
    this.loanSimulatorContactFragmentLoanRate = loanSimulatorContactFragmentLoanRate;
    this.loanSimulatorContactFragmentLoanSimulationConfirmationAmount = loanSimulatorContactFragmentLoanSimulationConfirmationAmount;
    this.loanSimulatorContactFragmentLoanSimulationConfirmationDuration = loanSimulatorContactFragmentLoanSimulationConfirmationDuration;
    this.loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment = loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment;
    this.loanSimulatorContactFragmentLoanSimulationConfirmationRate = loanSimulatorContactFragmentLoanSimulationConfirmationRate;
    this.loanSimulatorContactFragmentLoanSimulationConfirmationType = loanSimulatorContactFragmentLoanSimulationConfirmationType;
    this.loanSimulatorContactFragmentPhoneTextview = loanSimulatorContactFragmentPhoneTextview;
    this.loanSimulatorContactFragmentRightGuideline = loanSimulatorContactFragmentRightGuideline;
    this.loanSimulatorContactFragmentSendButton = loanSimulatorContactFragmentSendButton;
    this.loanSimulatorContactFragmentTimeSpinner = loanSimulatorContactFragmentTimeSpinner;
    this.loanSimulatorContactFragmentTimeTextview = loanSimulatorContactFragmentTimeTextview;
    this.loanSimulatorFragmentLoaderView = loanSimulatorFragmentLoaderView;
    this.loanSimulatorFragmentMainView = loanSimulatorFragmentMainView;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to RelativeLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes have no container to produce
   * layout params for, and nothing is attached.
   */
  @NonNull
  public static LoanSimulatorContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanSimulatorContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while the next lines decide on attaching.
    View root = inflater.inflate(R.layout.loan_simulator_contact_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LoanSimulatorContactFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Every break jumps to the code after this block; control cannot fall off its end because the
    // block finishes with a return.
    missingId: {
      // findViewById checks the root and then its descendants depth-first and returns the first
      // match, so if the layout repeats an ID the first view in that order is bound.
      id = R.id.loan_simulator_contact_fragment_country_phone_number_clear;
      // The generic findViewById infers ImageButton here; a view with this ID but another class
      // throws ClassCastException at the assignment instead of being reported as missing.
      ImageButton loanSimulatorContactFragmentCountryPhoneNumberClear = rootView.findViewById(id);
      if (loanSimulatorContactFragmentCountryPhoneNumberClear == null) {
        break missingId;
      }

      // EditText is a TextView subclass, so the inferred cast here fails only if the view with
      // this ID is not an EditText.
      id = R.id.loan_simulator_contact_fragment_country_phone_number_edittext;
      EditText loanSimulatorContactFragmentCountryPhoneNumberEdittext = rootView.findViewById(id);
      if (loanSimulatorContactFragmentCountryPhoneNumberEdittext == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_country_phone_number_layout;
      ConstraintLayout loanSimulatorContactFragmentCountryPhoneNumberLayout = rootView.findViewById(id);
      if (loanSimulatorContactFragmentCountryPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_country_prefix_phone_number_textview;
      TextView loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview = rootView.findViewById(id);
      if (loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_country_spinner;
      Spinner loanSimulatorContactFragmentCountrySpinner = rootView.findViewById(id);
      if (loanSimulatorContactFragmentCountrySpinner == null) {
        break missingId;
      }

      // A cast, not a lookup: if the root passed in is not a RelativeLayout this throws
      // ClassCastException after the five lookups above have already succeeded.
      RelativeLayout loanSimulatorContactFragmentId = (RelativeLayout) rootView;

      // Guidelines draw nothing, but a layout without this one still fails here like any missing
      // view.
      id = R.id.loan_simulator_contact_fragment_left_guideline;
      Guideline loanSimulatorContactFragmentLeftGuideline = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLeftGuideline == null) {
        break missingId;
      }

      // From here to the rate lookup each TextView is fetched the same way; the inferred TextView
      // cast also accepts subclasses such as EditText or Button if the layout used one under this
      // ID.
      id = R.id.loan_simulator_contact_fragment_loan_amount;
      TextView loanSimulatorContactFragmentLoanAmount = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanAmount == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_currency_amount;
      TextView loanSimulatorContactFragmentLoanCurrencyAmount = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_currency_monthly_payment;
      TextView loanSimulatorContactFragmentLoanCurrencyMonthlyPayment = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanCurrencyMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_duration;
      TextView loanSimulatorContactFragmentLoanDuration = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanDuration == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_monthly_payment;
      TextView loanSimulatorContactFragmentLoanMonthlyPayment = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_my_simulation;
      TextView loanSimulatorContactFragmentLoanMySimulation = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanMySimulation == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_project;
      TextView loanSimulatorContactFragmentLoanProject = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanProject == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_rate;
      TextView loanSimulatorContactFragmentLoanRate = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanRate == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_amount;
      TextView loanSimulatorContactFragmentLoanSimulationConfirmationAmount = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanSimulationConfirmationAmount == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_duration;
      TextView loanSimulatorContactFragmentLoanSimulationConfirmationDuration = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanSimulationConfirmationDuration == null) {
        break missingId;
      }

      // The ID must match the layout's resource name exactly, including the capital P in
      // monthlyPayment.
      id = R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_monthlyPayment;
      TextView loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_rate;
      TextView loanSimulatorContactFragmentLoanSimulationConfirmationRate = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanSimulationConfirmationRate == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_loan_simulation_confirmation_type;
      TextView loanSimulatorContactFragmentLoanSimulationConfirmationType = rootView.findViewById(id);
      if (loanSimulatorContactFragmentLoanSimulationConfirmationType == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_phone_textview;
      TextView loanSimulatorContactFragmentPhoneTextview = rootView.findViewById(id);
      if (loanSimulatorContactFragmentPhoneTextview == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_right_guideline;
      Guideline loanSimulatorContactFragmentRightGuideline = rootView.findViewById(id);
      if (loanSimulatorContactFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_send_button;
      // The binding only holds the button; no click listener is attached here.
      SPMButton loanSimulatorContactFragmentSendButton = rootView.findViewById(id);
      if (loanSimulatorContactFragmentSendButton == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_time_spinner;
      Spinner loanSimulatorContactFragmentTimeSpinner = rootView.findViewById(id);
      if (loanSimulatorContactFragmentTimeSpinner == null) {
        break missingId;
      }

      id = R.id.loan_simulator_contact_fragment_time_textview;
      TextView loanSimulatorContactFragmentTimeTextview = rootView.findViewById(id);
      if (loanSimulatorContactFragmentTimeTextview == null) {
        break missingId;
      }

      // Example: a layout missing both the loader view and the main view reports only the loader
      // view, since this lookup runs first and breaks out.
      id = R.id.loan_simulator_fragment_loader_view;
      RelativeLayout loanSimulatorFragmentLoaderView = rootView.findViewById(id);
      if (loanSimulatorFragmentLoaderView == null) {
        break missingId;
      }

      id = R.id.loan_simulator_fragment_main_view;
      ConstraintLayout loanSimulatorFragmentMainView = rootView.findViewById(id);
      if (loanSimulatorFragmentMainView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; rootView is cast again for the first
      // parameter, giving the same object as loanSimulatorContactFragmentId.
      return new LoanSimulatorContactFragmentBinding((RelativeLayout) rootView,
          loanSimulatorContactFragmentCountryPhoneNumberClear,
          loanSimulatorContactFragmentCountryPhoneNumberEdittext,
          loanSimulatorContactFragmentCountryPhoneNumberLayout,
          loanSimulatorContactFragmentCountryPrefixPhoneNumberTextview,
          loanSimulatorContactFragmentCountrySpinner, loanSimulatorContactFragmentId,
          loanSimulatorContactFragmentLeftGuideline, loanSimulatorContactFragmentLoanAmount,
          loanSimulatorContactFragmentLoanCurrencyAmount,
          loanSimulatorContactFragmentLoanCurrencyMonthlyPayment,
          loanSimulatorContactFragmentLoanDuration,
          loanSimulatorContactFragmentLoanMonthlyPayment,
          loanSimulatorContactFragmentLoanMySimulation, loanSimulatorContactFragmentLoanProject,
          loanSimulatorContactFragmentLoanRate,
          loanSimulatorContactFragmentLoanSimulationConfirmationAmount,
          loanSimulatorContactFragmentLoanSimulationConfirmationDuration,
          loanSimulatorContactFragmentLoanSimulationConfirmationMonthlyPayment,
          loanSimulatorContactFragmentLoanSimulationConfirmationRate,
          loanSimulatorContactFragmentLoanSimulationConfirmationType,
          loanSimulatorContactFragmentPhoneTextview, loanSimulatorContactFragmentRightGuideline,
          loanSimulatorContactFragmentSendButton, loanSimulatorContactFragmentTimeSpinner,
          loanSimulatorContactFragmentTimeTextview, loanSimulatorFragmentLoaderView,
          loanSimulatorFragmentMainView);
    }
    // Example: if the layout lacks the time spinner, id equals
    // R.id.loan_simulator_contact_fragment_time_spinner and getResourceName returns a name ending
    // in id/loan_simulator_contact_fragment_time_spinner, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; a layout that lacks a view fails here at
    // bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
