/*
 * Navigation targets for validation step 0. Two local actions, to step 1 and to the dashboard
 * graph, each wrap only an action id with no arguments. The four global transfer actions are
 * delegated to NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class BeneficiariesValidationStep0FragmentImplDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private BeneficiariesValidationStep0FragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionBeneficiariesValidationStep0FragmentImplToBeneficiariesValidationStep1FragmentImpl(
      ) {
    // Uses the same action id that validateStep0 passes to the nav controller directly, so both
    // paths lead to the same step-1 destination.
    return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep0FragmentImpl_to_beneficiariesValidationStep1FragmentImpl);
  }

  @NonNull
  public static NavDirections actionBeneficiariesValidationStep0FragmentImplToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep0FragmentImpl_to_nav_dashboard);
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
