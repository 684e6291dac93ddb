/*
 * Builds the navigation directions available from the standing-order detail screen. The local
 * action to the info sub-fragment carries no arguments, and the four global actions are delegated
 * to NavGraphTransferDirections, so their ids come from that graph. The private constructor leaves
 * the class as a holder of static factories.
 */
package lu.cyvanex.spm.wm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class StandingOrderHistoryRowDetailFragmentDirections {
  private StandingOrderHistoryRowDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStandingOrderHistoryRowDetailFragmentToInfosSubFragmentImpl() {
    // modifyPeriodicTransfer navigates with this same action id but passes its Bundle directly
    // instead of using this factory.
    return new ActionOnlyNavDirections(R.id.action_standingOrderHistoryRowDetailFragment_to_infosSubFragmentImpl);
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
