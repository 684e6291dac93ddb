/*
 * Supplies the synthesis activity's two navigation actions by delegating to the dashboard graph's
 * global actions. They match the ones the settings activity returns.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class SynthesisActivityDirections {
  private SynthesisActivityDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
