/*
 * Static factories that give the validation step-2 screen its navigation targets as NavDirections
 * objects, ready to pass to a NavController. The two local actions each wrap only a navigation
 * action id with no arguments. The four global actions delegate to NavGraphTransferDirections, so
 * they resolve the same way from every screen in the transfer graph.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class TransferValidationStep2FragmentImplDirections {
  /**
   * Private so the class serves only as a holder of static factories and is never instantiated.
   */
  private TransferValidationStep2FragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionTransferValidationStep2FragmentImplToCompletedSubFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_transferValidationStep2FragmentImpl_to_completedSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToNavPaiements() {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_nav_paiements);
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
