/*
 * Builds the navigation directions that the client order detail screen can follow. These are one
 * local action to the market screen and four global actions delegated to
 * NavGraphAchatVenteDirections. Each factory returns NavDirections without arguments.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderDetail;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAchatVenteDirections;
import lu.cyvanex.spm.core.R;

public class ClientOrderDetailFragmentImplDirections {
  /**
   * Private, so the class only serves its static factories.
   */
  private ClientOrderDetailFragmentImplDirections() {
  }

  public static NavDirections actionNavClientOrderDetailToNavMarches() {
    // Same action id that detailButtonClicked navigates with, but without the instrument bundle.
    return new ActionOnlyNavDirections(R.id.action_nav_client_order_detail_to_nav_marches);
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
