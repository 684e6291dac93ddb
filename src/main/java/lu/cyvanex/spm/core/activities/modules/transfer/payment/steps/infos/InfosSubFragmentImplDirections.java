/*
 * Gives the navigation directions available from the infos step: two local actions, to the
 * validation step and to the eligibility step, and the four global actions of the transfer graph.
 * The local ones wrap just an action id in ActionOnlyNavDirections, without arguments; the global
 * ones forward to NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.infos;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class InfosSubFragmentImplDirections {
  /**
   * Private constructor; only the static factories are meant to be used.
   */
  private InfosSubFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionInfosSubFragmentImplToValidationSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_infosSubFragmentImpl_to_validationSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionInfosSubFragmentImplToEligibilitySubFragment() {
    return new ActionOnlyNavDirections(R.id.action_infosSubFragmentImpl_to_eligibilitySubFragment);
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
