/*
 * Builds navigation directions for the infofin screen. Three actions wrap their own action IDs in
 * ActionOnlyNavDirections and carry no arguments. The two global dashboard actions delegate to the
 * markets graph's shared directions.
 */
package lu.cyvanex.spm.core.activities.modules.invest;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphMarchesDirections;
import lu.cyvanex.spm.core.R;

public class InfofinFragmentDirections {
  private InfofinFragmentDirections() {
  }

  public static NavDirections actionNavInfofinToTradingActivity3() {
    return new ActionOnlyNavDirections(R.id.action_nav_infofin_to_tradingActivity3);
  }

  public static NavDirections actionNavInfofinToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_nav_infofin_to_nav_dashboard);
  }

  public static NavDirections actionNavInfofinToNavInvestir() {
    return new ActionOnlyNavDirections(R.id.action_nav_infofin_to_nav_investir);
  }

  /**
   * Global actions come from the enclosing graph, so this screen shares them with the other
   * destinations in that graph.
   */
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphMarchesDirections.actionGlobalNavDashboard();
  }

  public static NavDirections actionGlobalNavDashboardInvest() {
    return NavGraphMarchesDirections.actionGlobalNavDashboardInvest();
  }
}
