/*
 * Navigation directions for the contact step: one argument-free action that moves on to the loan
 * confirmation screen.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LoanSimulatorContactFragmentImplDirections {
  private LoanSimulatorContactFragmentImplDirections() {
  }

  public static NavDirections actionLoanSimulatorContactFragmentImplToLoanConfirmationFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_loanSimulatorContactFragmentImpl_to_loanConfirmationFragmentImpl);
  }
}
