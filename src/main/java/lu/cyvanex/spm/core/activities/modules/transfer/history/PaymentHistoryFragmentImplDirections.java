/*
 * Navigation actions available from the payment history screen. The first four wrap this
 * destination's action ids in ActionOnlyNavDirections, which carry no arguments. The last four
 * delegate to the transfer graph's global actions, and the private constructor keeps the class
 * static-only.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class PaymentHistoryFragmentImplDirections {
  private PaymentHistoryFragmentImplDirections() {
  }

  /**
   * Each call builds a fresh object; the navigation graph must define the action id, or navigating
   * with it fails.
   */
  @NonNull
  public static NavDirections actionNavPaiementsToDebitSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_nav_paiements_to_debitSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionNavPaiementsToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_nav_paiements_to_nav_dashboard);
  }

  @NonNull
  public static NavDirections actionNavPaiementsToTransfertHistoryRowDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_paiements_to_transfertHistoryRowDetailFragment);
  }

  @NonNull
  public static NavDirections actionNavPaiementsToStandingOrderHistoryRowDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_paiements_to_StandingOrderHistoryRowDetailFragment);
  }

  /**
   * Global actions are resolved from the transfer graph, so they apply from any destination inside
   * it.
   */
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
