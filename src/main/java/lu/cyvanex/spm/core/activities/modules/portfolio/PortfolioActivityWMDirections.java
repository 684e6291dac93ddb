/*
 * Static holder of navigation directions for this portfolio activity, passing through the
 * dashboard graph's actionGlobalNavParametres and actionGlobalNavDiscoverCreditCards actions as
 * they are.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class PortfolioActivityWMDirections {
  /**
   * Private so the class is never instantiated.
   */
  private PortfolioActivityWMDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  @NonNull
  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
