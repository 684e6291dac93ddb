/*
 * Exposes the dashboard graph's two global navigation actions from this screen's package; each
 * static method returns the NavDirections built by DashboardNavGraphDirections.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.account_slider;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class ChooseAccountIconDirections {
  private ChooseAccountIconDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
