/*
 * Non-instantiable holder of navigation directions for the client order screen; both factories
 * return the dashboard graph's global actions unchanged.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class ClientOrderActivityDirections {
  /**
   * Private so only the static factories are used.
   */
  private ClientOrderActivityDirections() {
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
