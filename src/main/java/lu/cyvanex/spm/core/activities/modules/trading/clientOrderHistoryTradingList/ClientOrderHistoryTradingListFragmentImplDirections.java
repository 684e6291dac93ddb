/*
 * Builds typed navigation actions for the order-history list screen. One is an argument-free route
 * to the client order detail, and four global routes are delegated to
 * NavGraphAchatVenteDirections. The fragment itself navigates by action id with a bundle and does
 * not use these objects.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderHistoryTradingList;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAchatVenteDirections;
import lu.cyvanex.spm.core.R;

public class ClientOrderHistoryTradingListFragmentImplDirections {
  /**
   * Private, so the class only holds static factories and is never instantiated.
   */
  private ClientOrderHistoryTradingListFragmentImplDirections() {
  }

  public static NavDirections actionNavClientOrderHistoryTradingListToNavClientOrderDetail() {
    return new ActionOnlyNavDirections(R.id.action_nav_client_order_history_trading_list_to_nav_client_order_detail);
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
