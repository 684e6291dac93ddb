/*
 * Supplies the settings activity's two navigation actions by delegating to the dashboard graph's
 * global actions, so callers get the same directions objects the dashboard graph defines.
 */
package lu.cyvanex.spm.core.activities.modules.settings;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class SettingsActivityDirections {
  private SettingsActivityDirections() {
  }

  public static NavDirections actionGlobalNavParametres() {
    return DashboardNavGraphDirections.actionGlobalNavParametres();
  }

  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
  }
}
