/*
 * Provides static factories for the navigation actions that can leave the completed-transfer step.
 * Three actions are local: each wraps one action id in an ActionOnlyNavDirections with no
 * arguments. The four global actions delegate to NavGraphTransferDirections.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.completed;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

@SuppressWarnings("unused")
public class CompletedSubFragmentImplDirections {
  /**
   * The private constructor allows only static use of this class.
   */
  private CompletedSubFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionCompletedSubFragmentImplToNavDashboard() {
    // ActionOnlyNavDirections carries only the action id, with an empty arguments bundle.
    return new ActionOnlyNavDirections(R.id.action_completedSubFragmentImpl_to_nav_dashboard);
  }

  @NonNull
  public static NavDirections actionCompletedSubFragmentImplToDebitSubFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_completedSubFragmentImpl_to_debitSubFragmentImpl);
  }

  @NonNull
  public static NavDirections actionCompletedSubFragmentImplToNavPaiements() {
    return new ActionOnlyNavDirections(R.id.action_completedSubFragmentImpl_to_nav_paiements);
  }

  @NonNull
  public static NavDirections actionGlobalDebitSubFragmentImpl() {
    // Global actions are built by the graph-level factory, so their ids are defined in one place
    // for every fragment of the graph.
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
