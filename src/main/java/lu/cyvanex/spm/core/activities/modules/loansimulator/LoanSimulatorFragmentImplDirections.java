/*
 * Navigation directions for the loan simulator screen, with two argument-free actions: back to the
 * dashboard, or forward to the contact step. Each wraps its own action ID in
 * ActionOnlyNavDirections.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LoanSimulatorFragmentImplDirections {
  private LoanSimulatorFragmentImplDirections() {
  }

  public static NavDirections actionLoanSimulatorFragmentImplToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_loanSimulatorFragmentImpl_to_nav_dashboard);
  }

  public static NavDirections actionLoanSimulatorFragmentImplToLoanSimulatorContactFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_loanSimulatorFragmentImpl_to_loanSimulatorContactFragmentImpl);
  }
}
