/*
 * Factories of NavDirections for the order-list screen: one local action to the client order
 * detail that carries no arguments, and four global actions that simply return
 * NavGraphAchatVenteDirections' results. The private constructor keeps the class to static use
 * only. showClientOrderDetail uses the same detail action id but supplies its own Bundle.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAchatVenteDirections;
import lu.cyvanex.spm.core.R;

public class ClientOrderTradingListFragmentImplDirections {
  private ClientOrderTradingListFragmentImplDirections() {
  }

  public static NavDirections actionNavClientOrderTradingListToNavClientOrderDetail() {
    return new ActionOnlyNavDirections(R.id.action_nav_client_order_trading_list_to_nav_client_order_detail);
  }

  public static NavDirections actionGlobalNavDashboardInvest() {
    return NavGraphAchatVenteDirections.actionGlobalNavDashboardInvest();
  }

  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAchatVenteDirections.actionGlobalNavDashboard();
  }

  public static NavDirections actionGlobalNavClientOrderHistory() {
    return NavGraphAchatVenteDirections.actionGlobalNavClientOrderHistory();
  }

  public static NavDirections actionGlobalNavClientOrderTradingList() {
    return NavGraphAchatVenteDirections.actionGlobalNavClientOrderTradingList();
  }
}
