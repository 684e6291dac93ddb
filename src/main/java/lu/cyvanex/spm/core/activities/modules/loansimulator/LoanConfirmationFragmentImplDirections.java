/*
 * Navigation directions for the confirmation screen, whose single action returns to the dashboard
 * and carries no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LoanConfirmationFragmentImplDirections {
  private LoanConfirmationFragmentImplDirections() {
  }

  public static NavDirections actionLoanConfirmationFragmentImplToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_loanConfirmationFragmentImpl_to_nav_dashboard);
  }
}
