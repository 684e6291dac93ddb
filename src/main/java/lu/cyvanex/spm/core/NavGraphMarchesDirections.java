/*
 * Static factories for argument-free global actions that leave this graph. Each returns an
 * ActionOnlyNavDirections that holds only its action id.
 */
package lu.cyvanex.spm.core;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphMarchesDirections {
  private NavGraphMarchesDirections() {
  }

  public static NavDirections actionGlobalNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard);
  }

  public static NavDirections actionGlobalNavDashboardInvest() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard_invest);
  }
}
