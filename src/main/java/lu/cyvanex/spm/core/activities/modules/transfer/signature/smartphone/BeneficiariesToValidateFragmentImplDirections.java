/*
 * Navigation targets for the validate-list screen. It has no local actions, so each method
 * delegates to the matching global transfer action in NavGraphTransferDirections and returns the
 * same NavDirections as any other transfer screen.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;

public class BeneficiariesToValidateFragmentImplDirections {
  /**
   * Never instantiated; only the static factories are used.
   */
  private BeneficiariesToValidateFragmentImplDirections() {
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
