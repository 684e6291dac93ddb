/*
 * Navigation directions for the loan simulator activity, forwarding its two global actions,
 * parameters and credit card discovery, to the dashboard graph.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class LoanSimulatorActivityDirections {
  private LoanSimulatorActivityDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
