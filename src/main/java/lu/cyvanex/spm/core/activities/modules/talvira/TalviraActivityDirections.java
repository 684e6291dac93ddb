/*
 * Direction factories for the Talvira host activity, each delegating to the global action of the
 * same name in DashboardNavGraphDirections so those destinations can be reached from the Talvira
 * screens.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class TalviraActivityDirections {
  private TalviraActivityDirections() {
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
