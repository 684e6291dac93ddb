/*
 * Exposes the dashboard graph's two global navigation actions to the transfer screen; each method
 * only delegates, and the private constructor prevents instances.
 */
package lu.cyvanex.spm.core.activities.modules.transfer;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class TransferActivityDirections {
  private TransferActivityDirections() {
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
