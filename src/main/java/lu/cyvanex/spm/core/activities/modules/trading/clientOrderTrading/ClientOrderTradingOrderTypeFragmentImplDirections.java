/*
 * Static factories for the navigation actions leaving the order type picker: one to the order
 * trading screen and the shared global client order trading action from the trading graph's
 * directions.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTradingDirections;
import lu.cyvanex.spm.core.R;

public class ClientOrderTradingOrderTypeFragmentImplDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private ClientOrderTradingOrderTypeFragmentImplDirections() {
  }

  public static NavDirections actionClientOrderTradingOrderTypeFragmentImplToClientOrderTradingFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_clientOrderTradingOrderTypeFragmentImpl_to_clientOrderTradingFragmentImpl);
  }

  public static NavDirections actionGlobalNavClientOrderTrading() {
    return NavGraphTradingDirections.actionGlobalNavClientOrderTrading();
  }
}
