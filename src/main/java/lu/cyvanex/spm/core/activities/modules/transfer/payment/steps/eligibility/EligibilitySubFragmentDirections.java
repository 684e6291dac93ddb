/*
 * Supplies the navigation directions for the eligibility step: one local action to the validation
 * step, built as an ActionOnlyNavDirections that carries no arguments, and four global actions of
 * the transfer graph forwarded from NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.eligibility;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class EligibilitySubFragmentDirections {
  /**
   * Not instantiable; used only through its static methods.
   */
  private EligibilitySubFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEligibilitySubFragmentToValidationSubFragmentImpl() {
    // Only the action id is set, so the validation destination receives no arguments from here.
    return new ActionOnlyNavDirections(R.id.action_eligibilitySubFragment_to_validationSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionGlobalDebitSubFragmentImpl() {
    return NavGraphTransferDirections.actionGlobalDebitSubFragmentImpl();
  }

  @NonNull
  public static NavDirections actionGlobalNavPaiements() {
    return NavGraphTransferDirections.actionGlobalNavPaiements();
  }

  @NonNull
  public static NavDirections actionGlobalBeneficiariesValidationStep0FragmentImpl() {
    return NavGraphTransferDirections.actionGlobalBeneficiariesValidationStep0FragmentImpl();
  }

  @NonNull
  public static NavDirections actionGlobalCompletedSubFragmentImpl() {
    return NavGraphTransferDirections.actionGlobalCompletedSubFragmentImpl();
  }
}
