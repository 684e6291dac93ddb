/*
 * Builds the navigation directions the credit step can take: one local action to the infos step
 * and four global actions of the transfer graph. The local action is an ActionOnlyNavDirections
 * that carries only its action id and no arguments, while each global one is fetched from
 * NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.credit;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class CreditSubFragmentImplDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private CreditSubFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionCreditSubFragmentImplToInfosSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_creditSubFragmentImpl_to_infosSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionGlobalDebitSubFragmentImpl() {
    // Global actions come from NavGraphTransferDirections rather than being rebuilt here.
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
