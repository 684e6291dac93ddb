/*
 * Binds fragment_loan_simulator_confirmation, a ConstraintLayout with fifteen text views, a check
 * image, two guidelines and one untyped view, so callers can reach them without their own lookups.
 * inflate creates the tree and optionally attaches it, then bind looks up all nineteen children by
 * id from the core R class, in declaration order. Any null result stops the lookups and throws a
 * NullPointerException naming that id. Otherwise the private constructor stores the views in final
 * fields that do not change afterwards.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentLoanSimulatorConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanCurrencyAmount;

  @NonNull
  public final TextView loanCurrencyMonthlyPayment;

  @NonNull
  public final TextView loanDuration;

  @NonNull
  public final TextView loanMonthlyPayment;

  @NonNull
  public final TextView loanMySimulation;

  @NonNull
  public final TextView loanProject;

  @NonNull
  public final TextView loanRate;

  @NonNull
  public final TextView loanRequestSent;

  @NonNull
  public final TextView loanSimulationConfirmationAmount;

  @NonNull
  public final TextView loanSimulationConfirmationDuration;

  @NonNull
  public final TextView loanSimulationConfirmationFormattedText;

  @NonNull
  public final TextView loanSimulationConfirmationMonthlyPayment;

  @NonNull
  public final TextView loanSimulationConfirmationRate;

  @NonNull
  public final TextView loanSimulationConfirmationType;

  @NonNull
  public final ImageView openingAccountConfirmationCheck;

  /**
   * Guidelines are ConstraintLayout helpers that position other views and are not drawn; holding
   * them here lets code read or move the constraint positions.
   */
  @NonNull
  public final Guideline openingAccountFragmentLeftGuideline;

  @NonNull
  public final Guideline openingAccountFragmentRightGuideline;

  /**
   * Declared as plain View, so callers must cast it to reach any type-specific methods.
   */
  @NonNull
  public final View relativeLayout13;

  /**
   * Receives views that bind has already checked for null. Many adjacent parameters share the
   * TextView type, so arguments passed in the wrong order would still compile and silently
   * mislabel fields.
   */
  private FragmentLoanSimulatorConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loanAmount, @NonNull TextView loanCurrencyAmount,
      @NonNull TextView loanCurrencyMonthlyPayment, @NonNull TextView loanDuration,
      @NonNull TextView loanMonthlyPayment, @NonNull TextView loanMySimulation,
      @NonNull TextView loanProject, @NonNull TextView loanRate, @NonNull TextView loanRequestSent,
      @NonNull TextView loanSimulationConfirmationAmount,
      @NonNull TextView loanSimulationConfirmationDuration,
      @NonNull TextView loanSimulationConfirmationFormattedText,
      @NonNull TextView loanSimulationConfirmationMonthlyPayment,
      @NonNull TextView loanSimulationConfirmationRate,
      @NonNull TextView loanSimulationConfirmationType,
      @NonNull ImageView openingAccountConfirmationCheck,
      @NonNull Guideline openingAccountFragmentLeftGuideline,
      @NonNull Guideline openingAccountFragmentRightGuideline, @NonNull View relativeLayout13) {
    this.rootView = rootView;
    this.loanAmount = loanAmount;
    this.loanCurrencyAmount = loanCurrencyAmount;
    this.loanCurrencyMonthlyPayment = loanCurrencyMonthlyPayment;
    this.loanDuration = loanDuration;
    this.loanMonthlyPayment = loanMonthlyPayment;
    this.loanMySimulation = loanMySimulation;
    this.loanProject = loanProject;
    this.loanRate = loanRate;
    this.loanRequestSent = loanRequestSent;
    this.loanSimulationConfirmationAmount = loanSimulationConfirmationAmount;
    this.loanSimulationConfirmationDuration = loanSimulationConfirmationDuration;
    this.loanSimulationConfirmationFormattedText = loanSimulationConfirmationFormattedText;
    this.loanSimulationConfirmationMonthlyPayment = loanSimulationConfirmationMonthlyPayment;
    this.loanSimulationConfirmationRate = loanSimulationConfirmationRate;
    this.loanSimulationConfirmationType = loanSimulationConfirmationType;
    this.openingAccountConfirmationCheck = openingAccountConfirmationCheck;
    this.openingAccountFragmentLeftGuideline = openingAccountFragmentLeftGuideline;
    this.openingAccountFragmentRightGuideline = openingAccountFragmentRightGuideline;
    this.relativeLayout13 = relativeLayout13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentLoanSimulatorConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tree detached and its root layout attributes unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanSimulatorConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root equal to the layout root, which the ConstraintLayout cast in bind needs; a
    // supplied parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_loan_simulator_confirmation, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanSimulatorConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nineteen checks follow field order. For example, if loan_project and loan_rate are
      // both absent, loan_project is the one reported, because it is checked first.
      id = R.id.loan_amount;
      TextView loanAmount = rootView.findViewById(id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loan_currency_amount;
      TextView loanCurrencyAmount = rootView.findViewById(id);
      if (loanCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.loan_currency_monthly_payment;
      TextView loanCurrencyMonthlyPayment = rootView.findViewById(id);
      if (loanCurrencyMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_duration;
      TextView loanDuration = rootView.findViewById(id);
      if (loanDuration == null) {
        break missingId;
      }

      id = R.id.loan_monthly_payment;
      TextView loanMonthlyPayment = rootView.findViewById(id);
      if (loanMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_my_simulation;
      TextView loanMySimulation = rootView.findViewById(id);
      if (loanMySimulation == null) {
        break missingId;
      }

      id = R.id.loan_project;
      TextView loanProject = rootView.findViewById(id);
      if (loanProject == null) {
        break missingId;
      }

      id = R.id.loan_rate;
      TextView loanRate = rootView.findViewById(id);
      if (loanRate == null) {
        break missingId;
      }

      id = R.id.loan_request_sent;
      TextView loanRequestSent = rootView.findViewById(id);
      if (loanRequestSent == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_amount;
      TextView loanSimulationConfirmationAmount = rootView.findViewById(id);
      if (loanSimulationConfirmationAmount == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_duration;
      TextView loanSimulationConfirmationDuration = rootView.findViewById(id);
      if (loanSimulationConfirmationDuration == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_formattedText;
      TextView loanSimulationConfirmationFormattedText = rootView.findViewById(id);
      if (loanSimulationConfirmationFormattedText == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_monthlyPayment;
      TextView loanSimulationConfirmationMonthlyPayment = rootView.findViewById(id);
      if (loanSimulationConfirmationMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_rate;
      TextView loanSimulationConfirmationRate = rootView.findViewById(id);
      if (loanSimulationConfirmationRate == null) {
        break missingId;
      }

      id = R.id.loan_simulation_confirmation_type;
      TextView loanSimulationConfirmationType = rootView.findViewById(id);
      if (loanSimulationConfirmationType == null) {
        break missingId;
      }

      id = R.id.opening_account_confirmation_check;
      // The typed assignment casts the found view, so an element at this id that is not an
      // ImageView throws ClassCastException instead of taking the null branch.
      ImageView openingAccountConfirmationCheck = rootView.findViewById(id);
      if (openingAccountConfirmationCheck == null) {
        break missingId;
      }

      id = R.id.opening_account_fragment_left_guideline;
      // Guidelines are required like every other view here, so a layout that drops one fails bind
      // even though it shows nothing.
      Guideline openingAccountFragmentLeftGuideline = rootView.findViewById(id);
      if (openingAccountFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.opening_account_fragment_right_guideline;
      Guideline openingAccountFragmentRightGuideline = rootView.findViewById(id);
      if (openingAccountFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      // Because the variable is a plain View, an element of any class at this id passes; only its
      // absence fails.
      View relativeLayout13 = rootView.findViewById(id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLoanSimulatorConfirmationBinding((ConstraintLayout) rootView, loanAmount,
          loanCurrencyAmount, loanCurrencyMonthlyPayment, loanDuration, loanMonthlyPayment,
          loanMySimulation, loanProject, loanRate, loanRequestSent, loanSimulationConfirmationAmount,
          loanSimulationConfirmationDuration, loanSimulationConfirmationFormattedText,
          loanSimulationConfirmationMonthlyPayment, loanSimulationConfirmationRate,
          loanSimulationConfirmationType, openingAccountConfirmationCheck,
          openingAccountFragmentLeftGuideline, openingAccountFragmentRightGuideline,
          relativeLayout13);
    }
    // getResourceName maps the stored integer back to "package:id/name" form, so a missing check
    // image gives a message ending in "id/opening_account_confirmation_check". It throws
    // Resources.NotFoundException itself if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
