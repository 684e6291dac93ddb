/*
 * Static factories for every navigation target of the validation sub-screen, each returned as
 * NavDirections for a NavController to navigate with. The six local actions lead to step 2, the
 * completed, debit, credit and infos sub-screens, and the payments graph. Each wraps only an
 * action id, so the destination receives an empty argument set. The four global actions delegate
 * to NavGraphTransferDirections, which keeps them identical to the global actions the other
 * transfer screens expose.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class ValidationSubFragmentImplDirections {
  /**
   * Private constructor: the class is never instantiated, and only its static methods are used.
   */
  private ValidationSubFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToTransferValidationStep2FragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_transferValidationStep2FragmentImpl);
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToCompletedSubFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_completedSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToDebitSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_debitSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToCreditSubFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_creditSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionValidationSubFragmentImplToInfosSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_validationSubFragmentImpl_to_infosSubFragmentImpl);
  }

  /**
   * Uses the same action id that the step-2 directions return under the same method name, so both
   * screens reach the payments graph through one action.
   */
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
