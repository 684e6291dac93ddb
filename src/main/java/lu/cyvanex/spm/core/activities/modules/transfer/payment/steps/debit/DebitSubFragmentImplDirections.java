/*
 * Provides the navigation directions open to the debit step: two local actions, to the credit step
 * and to the dashboard, plus the four global actions of the transfer graph. Local actions are
 * ActionOnlyNavDirections holding just an action id with no arguments; global ones are taken from
 * NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.debit;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class DebitSubFragmentImplDirections {
  /**
   * Private constructor: the class offers only static factories.
   */
  private DebitSubFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionDebitSubFragmentImplToCreditSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_debitSubFragmentImpl_to_creditSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionDebitSubFragmentImplToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_debitSubFragmentImpl_to_nav_dashboard);
  }

  @NonNull
  public static NavDirections actionGlobalDebitSubFragmentImpl() {
    // Same global action the other transfer steps expose, delegated to the shared graph class.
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
