/*
 * Static factories for four global actions out of this navigation graph, each wrapping only a
 * resource action id in an argument-free ActionOnlyNavDirections, so callers pass the result
 * straight to the navigator with no Bundle to fill.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphAchatVenteDirections {
  private NavGraphAchatVenteDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboardInvest() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard_invest);
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    // Resolves to the same R.id.action_global_nav_dashboard constant as actionGlobalNavDashboard
    // in NavGraphAggAddBankDirections, so both lead to the same action.
    return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard);
  }

  @NonNull
  public static NavDirections actionGlobalNavClientOrderHistory() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_client_order_history);
  }

  @NonNull
  public static NavDirections actionGlobalNavClientOrderTradingList() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_client_order_trading_list);
  }
}
