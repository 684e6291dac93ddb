/*
 * Exposes the invest activity's navigation directions: two global actions, to parameters and to
 * credit card discovery, forwarded unchanged to the dashboard graph.
 */
package lu.cyvanex.spm.core.activities.modules.invest;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class InvestActivityDirections {
  private InvestActivityDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
